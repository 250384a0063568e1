/*
 * Stand-in for the login providers behind ICAuth (Green4, Purpose, Sports Alliance, MPP), reached as
 * /icauth/<provider>/... (Stream's login is StreamHandler's). Each signs in the users of stubs/data/icauth/users.json (Sports Alliance social sign-in
 * adds new ones) and answers in that provider's own form; tokens are unsigned JWTs valid for an hour.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64
import java.util.UUID

class ICAuthProvidersHandler : StandInServer.Handler {
    override val prefix = "icauth"

    override fun handle(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        val provider = request.path.substringBefore('/')
        val path = request.path.substringAfter('/').trimEnd('/')
        val body = request.body.takeIf { it.trim().startsWith("{") }?.let { JsonParser.parseString(it).asJsonObject }
        val users = server.data(prefix, "users")?.asJsonArray ?: JsonArray()
        fun user(email: String?, password: String?) = users.map { it.asJsonObject }
            .firstOrNull { it["email"].asString.equals(email, true) && it["password"].asString == password }
        val refused = StandInServer.Response(401, """{"status":"error","message":"Invalid email or password"}""")

        return when ("$provider/$path") {
            "green4/Umbraco/Api/AuthenticationWebApi/Login" ->
                form(request.body).let { user(it["username"], it["password"]) }
                    ?.let { ok(JsonObject().apply { addProperty("JWTToken", jwt(it, provider)) }) } ?: refused
            "purpose/jwt-api/login" ->
                user(body?.get("username")?.asString, body?.get("password")?.asString)
                    ?.let { ok(JsonObject().apply { addProperty("token", jwt(it, provider)) }) } ?: refused
            "mpp/v1/login" ->
                user(body?.get("email")?.asString, body?.get("password")?.asString)
                    ?.let { ok(JsonObject().apply { addProperty("token", jwt(it, provider)) }) } ?: refused
            "sportsalliance/v1/login" ->
                user(body?.get("email")?.asString, body?.get("password")?.asString)
                    ?.let { ok(wrapped(JsonObject().apply { addProperty("accessToken", jwt(it, provider)) })) } ?: refused
            else -> if (provider == "sportsalliance" && path.startsWith("v1/authentication/socialsignin/")) {
                val form = form(request.body)
                val email = form["Email"].orEmpty()
                val known = users.map { it.asJsonObject }.firstOrNull { it["email"].asString.equals(email, true) }
                val user = known ?: JsonObject().apply {
                    addProperty("email", email)
                    addProperty("password", UUID.randomUUID().toString())
                    addProperty("firstName", form["Forename"])
                    addProperty("lastName", form["Surname"])
                    addProperty("socialProvider", form["SocialProvider"])
                    addProperty("providerKey", form["ProviderKey"])
                    addProperty("customerId", "SA-" + (users.size() + 1))
                }.also { users.add(it); server.save(prefix, "users", users) }
                ok(wrapped(JsonObject().apply { addProperty("accessToken", jwt(user, provider)) }))
            } else null
        }
    }

    private fun wrapped(data: JsonObject) = JsonObject().apply { add("data", data); addProperty("status", "success") }

    private fun ok(body: JsonObject) = StandInServer.Response(200, body.toString())

    private fun jwt(user: JsonObject, provider: String): String {
        val payload = JsonObject().apply {
            addProperty("iss", provider)
            addProperty("jti", UUID.randomUUID().toString())
            addProperty("sub", user["email"].asString)
            addProperty("customerId", user["customerId"]?.asString)
            addProperty("exp", System.currentTimeMillis() / 1000 + 3600)
        }
        val enc = Base64.getUrlEncoder().withoutPadding()
        // The token is joined from three base64url segments with no padding, and the third segment
        // is a fixed non-empty string. Under the JWT standard, a token with alg "none" has an
        // empty signature part. A client that strictly checks unsecured tokens would therefore
        // reject this one, while a client that only decodes the payload reads iss, sub, customerId
        // and exp as usual.
        return listOf("""{"alg":"none","typ":"JWT"}""", payload.toString(), "stand-in")
            .joinToString(".") { enc.encodeToString(it.toByteArray()) }
    }
}
