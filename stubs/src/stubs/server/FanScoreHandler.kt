/*
 * Stand-in for the FanScore account servers (auth: oauth/token and users/..., profile: v1/...) and the FanScore
 * content CDN (prizes/<client>.json, rules/<client>.json). Users, their tokens, profiles, contact, client and fan
 * preferences live in the plain JSON files under stubs/data/fanscore/ and what requests change is stored back.
 * Tokens are JWTs (not signed) carrying the "authorities" roles the SDK reads.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.util.Base64
import java.util.UUID

class FanScoreHandler : StandInServer.Handler {
    override val prefix = "fanscore"

    private lateinit var server: StandInServer

    override fun handle(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        this.server = server
        val path = request.path.trimEnd('/')
        return when {
            path == "oauth/token" && request.method == "POST" -> token(form(request.body))
            path.startsWith("users/") -> users(request, path.removePrefix("users/"))
            path.startsWith("v1/") || path.startsWith("v2/") -> profile(request, path)
            path.endsWith(".json") -> server.data(prefix, path.removeSuffix(".json"))?.let { ok(it) }
            else -> null
        }
    }

    // ---- oauth/token ----

    private fun token(form: Map<String, String>): StandInServer.Response {
        val clientId = form["client_id"] ?: return error(401, "client_id_missing", "Client id missing")
        return when (form["grant_type"]) {
            "password" -> {
                val user = findUser(form["username"])
                if (user == null || user.str("password") != form["password"]) {
                    error(400, "bad_credentials", "Bad credentials")
                } else ok(issueTokens(user, clientId))
            }
            "register" -> register(form, clientId)
            "refresh_token" -> refresh(form["refresh_token"].orEmpty(), clientId)
            "anonymous" -> {
                val deviceId = form["deviceId"] ?: return error(400, "device_id_missing", "Device id missing")
                ok(tokenResponse(jwt("anon-$deviceId", listOf("ROLE_ANONYMOUS_*"), 3600, clientId),
                    jwt("anon-$deviceId", listOf("ROLE_ANONYMOUS_*"), 30L * 24 * 3600, clientId)))
            }
            null -> error(401, "grant_type_missing", "Grant type missing")
            else -> error(400, "grant_type_unsupported", "Grant type unsupported")
        }
    }

    private fun register(form: Map<String, String>, clientId: String): StandInServer.Response {
        val email = form["username"].orEmpty().trim().lowercase()
        val password = form["password"].orEmpty()
        if (!EMAIL.matches(email)) return error(400, "email_invalid", "Email is invalid")
        if (password.length < 8) return error(400, "password_invalid", "Password is invalid")
        if (findUser(email) != null) return error(400, "account_exists", "Account already exists")
        val users = users()
        val user = JsonObject().apply {
            addProperty("id", (users.maxOfOrNull { it.asJsonObject["id"].asInt } ?: 0) + 1)
            addProperty("email", email)
            addProperty("password", password)
            addProperty("verified", false)
            addProperty("language", form["language"])
            addProperty("registerSource", form["register_source"])
            addProperty("registerType", form["register_type"])
            addProperty("registerPlatform", form["register_platform"])
        }
        users.add(user)
        server.save(prefix, "users", users)
        return ok(issueTokens(user, clientId))
    }

    private fun refresh(refreshToken: String, clientId: String): StandInServer.Response {
        val claims = claims(refreshToken) ?: return error(400, "refresh_token_malformed", "Refresh token malformed")
        if (claims["exp"].asLong <= now()) return error(400, "refresh_token_expired", "Refresh token expired")
        val tokens = data("tokens")?.asJsonObject ?: JsonObject()
        val userId = tokens[claims["jti"]?.asString ?: ""]?.asString
            ?: return error(400, "refresh_token_invalid", "Refresh token invalid")
        val user = users().map { it.asJsonObject }.firstOrNull { it["id"].asString == userId }
            ?: return error(400, "refresh_token_invalid", "Refresh token invalid")
        return ok(issueTokens(user, clientId))
    }

    private fun issueTokens(user: JsonObject, clientId: String): JsonObject {
        val id = user["id"].asString
        val refresh = jwt(id, roles(user), 30L * 24 * 3600, clientId)
        val tokens = data("tokens")?.asJsonObject ?: JsonObject()
        tokens.addProperty(claims(refresh)!!["jti"].asString, id)
        server.save(prefix, "tokens", tokens)
        return tokenResponse(jwt(id, roles(user), 3600, clientId), refresh)
    }

    private fun roles(user: JsonObject): List<String> = listOfNotNull(
        "ROLE_USER",
        "ROLE_VERIFIED_*".takeIf { user.bool("verified") },
        "ROLE_PROFILECOMPLETE_*".takeIf { !user.str("firstName").isNullOrBlank() && !user.str("lastName").isNullOrBlank() }
    )

    private fun tokenResponse(access: String, refresh: String) = JsonObject().apply {
        addProperty("access_token", access)
        addProperty("token_type", "bearer")
        addProperty("refresh_token", refresh)
        addProperty("expires_in", 3599)
        addProperty("scope", "read write")
        addProperty("jti", claims(access)!!["jti"].asString)
    }

    // ---- users/... ----

    private fun users(request: StandInServer.Request, path: String): StandInServer.Response {
        if (path == "forgotPassword") {
            val email = JsonParser.parseString(request.body).asJsonObject.str("email")
            return if (findUser(email) == null) error(404, "user_not_found", "User not found") else success(JsonNull.INSTANCE)
        }
        if (path.startsWith("public/")) {
            signedIn(request) ?: return error(401, "access_token_invalid", "Access token invalid")
            val ids = path.removePrefix("public/").split(',')
            val list = JsonArray()
            users().map { it.asJsonObject }.filter { it["id"].asString in ids }.forEach { u ->
                list.add(JsonObject().apply {
                    add("id", u["id"])
                    listOf("firstName", "lastName", "screenName", "profilePicture").forEach { k -> u[k]?.let { add(k, it) } }
                })
            }
            return success(list)
        }
        val user = signedIn(request) ?: return error(401, "access_token_invalid", "Access token invalid")
        val body = request.body.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
        return when (path) {
            "me/resendVerification" -> success(JsonNull.INSTANCE)
            "me/changePassword" -> {
                if (body.str("oldPassword") != user.str("password")) return error(401, "password_incorrect", "Password incorrect")
                if (body.str("newPassword").orEmpty().length < 8) return error(400, "password_invalid", "Password is invalid")
                updateUser(user) { addProperty("password", body.str("newPassword")) }
                success(JsonPrimitive("Password changed"))
            }
            "me/changeEmail" -> {
                val email = body.str("email").orEmpty().trim().lowercase()
                if (body.str("password") != user.str("password")) return error(401, "password_incorrect", "Password incorrect")
                if (!EMAIL.matches(email)) return error(400, "email_invalid", "Email is invalid")
                if (email == user.str("email")) return error(400, "email_same", "Email is the same")
                if (findUser(email) != null) return error(400, "email_used", "Email already used")
                updateUser(user) { addProperty("email", email); addProperty("verified", false) }
                success(JsonPrimitive("Email changed"))
            }
            else -> error(404, "not_found", "Not found")
        }
    }

    // ---- profile v1/... ----

    private fun profile(request: StandInServer.Request, path: String): StandInServer.Response {
        val token = bearer(request) ?: return error(401, "access_token_invalid", "Access token invalid")
        val anonymous = token["authorities"]?.asJsonArray?.any { it.asString == "ROLE_ANONYMOUS_*" } == true
        val user = if (anonymous) null else userOf(token)
        val clientId = request.query["clientId"].orEmpty()
        val get = request.method == "GET"
        val body = request.body.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
        if (user == null && !(get && (path.startsWith("v1/clientpreferences") || path == "v1/fanpreferences"))) {
            return error(403, "forbidden", "Signed-in user required")
        }
        return when {
            path == "v1/profile/me" && get -> success(profileOf(user!!))
            path == "v1/profile/me" && request.method == "PATCH" -> {
                val updated = updateUser(user!!) {
                    body!!.entrySet().filter { it.key in PROFILE_FIELDS && !it.value.isJsonNull }.forEach { add(it.key, it.value) }
                }
                success(profileOf(updated))
            }
            path == "v1/contactpreferences" && get -> {
                val clients = data("clients")!!.asJsonObject
                val list = JsonArray()
                clientId.split(',').filter { clients.has(it) }.forEach { client ->
                    val info = clients[client].asJsonObject
                    val chosen = user!!.obj("contactPreferences")?.get(client)?.asJsonObject
                    list.add(JsonObject().apply {
                        addProperty("name", info.str("name"))
                        addProperty("client", client)
                        addProperty("privacyPolicy", info.str("privacyPolicy"))
                        addProperty("text", info.str("text"))
                        add("preferences", JsonObject().apply {
                            addProperty("email", chosen?.get("email")?.asBoolean)
                            addProperty("set", chosen != null)
                        })
                        addProperty("key", request.query["key"] ?: info.str("key"))
                    })
                }
                success(list)
            }
            path == "v1/contactpreferences" -> {
                if (!data("clients")!!.asJsonObject.has(clientId)) return error(404, "client_not_found", "Client not found")
                updateUser(user!!) {
                    val all = obj("contactPreferences") ?: JsonObject().also { add("contactPreferences", it) }
                    all.add(clientId, JsonObject().apply { add("email", body!!["email"]); request.query["key"]?.let { addProperty("key", it) } })
                }
                success(JsonNull.INSTANCE)
            }
            path == "v1/clientpreferences/favouriteTeam" && get -> {
                val options = data("favouriteTeams")?.asJsonObject?.get(clientId)?.asJsonArray
                    ?: return error(404, "client_not_found", "Client not found")
                val selected = user?.obj("clientPreferences")?.get(clientId)?.asJsonArray?.map { it.asInt }.orEmpty()
                success(JsonObject().apply { add("options", withSelected(options, selected)) })
            }
            path == "v1/clientpreferences/ageRange" && get ->
                success(JsonObject().apply { add("options", data("ageRanges")?.asJsonArray ?: JsonArray()) })
            path == "v1/clientpreferences" && get -> {
                val options = data("favouriteTeams")?.asJsonObject?.get(clientId)?.asJsonArray ?: JsonArray()
                val selected = user?.obj("clientPreferences")?.get(clientId)?.asJsonArray?.map { it.asInt }.orEmpty()
                success(JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("clientId", clientId); addProperty("name", "Favourite team")
                        addProperty("description", null as String?); addProperty("key", "favouriteTeam")
                        addProperty("set", selected.isNotEmpty())
                        add("options", JsonArray().apply {
                            options.forEachIndexed { i, o ->
                                val option = o.asJsonObject
                                add(JsonObject().apply {
                                    add("id", option["id"]); add("value", option["value"])
                                    add("metadata", JsonObject().apply {
                                        addProperty("hidden", option.obj("metadata")?.bool("hidden") ?: false)
                                        addProperty("order", "$i")
                                    })
                                    addProperty("selected", option["id"].asInt in selected)
                                })
                            }
                        })
                    })
                })
            }
            path == "v1/clientpreferences" || path == "v2/clientpreferences" -> {
                val ids = if (path.startsWith("v1")) body!!["selectedOptionIds"].asJsonArray
                else body!!["preferences"].asJsonArray.flatMap { it.asJsonObject["selectedOptionIds"].asJsonArray }
                    .fold(JsonArray()) { a, e -> a.apply { add(e) } }
                updateUser(user!!) {
                    val all = obj("clientPreferences") ?: JsonObject().also { add("clientPreferences", it) }
                    all.add(clientId, ids)
                }
                success(JsonNull.INSTANCE)
            }
            path == "v1/fanpreferences" && get -> {
                val sport = request.query["sport"]
                val selected = user?.get("fanPreferences")?.asJsonArray?.map { it.asInt }.orEmpty()
                val list = JsonArray()
                data("fanPreferences")?.asJsonArray?.map { it.asJsonObject }?.filter { it.str("sport") == sport }?.forEach { p ->
                    list.add(p.deepCopy().apply { add("options", withSelected(p["options"].asJsonArray, selected)) })
                }
                success(list)
            }
            path == "v1/fanpreferences" -> {
                updateUser(user!!) { add("fanPreferences", body!!["selectedOptionIds"]) }
                success(JsonNull.INSTANCE)
            }
            else -> error(404, "not_found", "Not found")
        }
    }

    private fun withSelected(options: JsonArray, selected: List<Int>) = JsonArray().apply {
        options.forEach { o -> add(o.asJsonObject.deepCopy().apply { addProperty("selected", this["id"].asInt in selected) }) }
    }

    private fun profileOf(user: JsonObject) = JsonObject().apply {
        add("id", user["id"]); add("email", user["email"])
        PROFILE_FIELDS.forEach { k -> user[k]?.let { add(k, it) } }
    }

    // ---- helpers ----

    private fun data(name: String): JsonElement? = server.data(prefix, name)

    private fun users(): JsonArray = data("users")?.asJsonArray ?: JsonArray()

    private fun findUser(email: String?): JsonObject? =
        users().map { it.asJsonObject }.firstOrNull { it.str("email").equals(email?.trim(), ignoreCase = true) }

    private fun updateUser(user: JsonObject, change: JsonObject.() -> Unit): JsonObject {
        val users = users()
        val stored = users.map { it.asJsonObject }.first { it["id"] == user["id"] }
        stored.change()
        server.save(prefix, "users", users)
        return stored
    }

    private fun bearer(request: StandInServer.Request): JsonObject? {
        val claims = claims(request.headers["authorization"]?.removePrefix("Bearer ")?.trim().orEmpty()) ?: return null
        return claims.takeIf { it["exp"].asLong > now() }
    }

    private fun userOf(claims: JsonObject): JsonObject? = users().map { it.asJsonObject }.firstOrNull { it["id"].asString == claims.str("sub") }

    private fun signedIn(request: StandInServer.Request): JsonObject? = bearer(request)?.let { userOf(it) }

    private fun jwt(subject: String, roles: List<String>, lifetimeSeconds: Long, clientId: String): String {
        val payload = JsonObject().apply {
            addProperty("sub", subject)
            addProperty("client_id", clientId)
            add("authorities", JsonArray().apply { roles.forEach { add(it) } })
            addProperty("iat", now())
            addProperty("exp", now() + lifetimeSeconds)
            addProperty("jti", UUID.randomUUID().toString())
        }
        val enc = Base64.getUrlEncoder().withoutPadding()
        return listOf("""{"alg":"none","typ":"JWT"}""", payload.toString(), "stand-in")
            .joinToString(".") { enc.encodeToString(it.toByteArray()) }
    }

    private fun claims(token: String): JsonObject? = runCatching {
        JsonParser.parseString(String(Base64.getUrlDecoder().decode(token.split('.')[1]))).asJsonObject
    }.getOrNull()

    private fun now() = System.currentTimeMillis() / 1000

    private fun ok(body: JsonElement) = StandInServer.Response(200, body.toString())

    private fun success(data: JsonElement) = ok(JsonObject().apply { addProperty("status", "success"); add("data", data) })

    private fun error(status: Int, code: String, message: String) = StandInServer.Response(status,
        JsonObject().apply {
            addProperty("status", "error")
            add("error", JsonObject().apply { addProperty("code", code) })
            addProperty("message", message)
        }.toString())

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString
    private fun JsonObject.bool(key: String): Boolean = get(key)?.takeIf { !it.isJsonNull }?.asBoolean ?: false
    private fun JsonObject.obj(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

    private companion object {
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        val PROFILE_FIELDS = listOf("firstName", "otherNames", "lastName", "screenName", "birthDate", "gender", "address1",
            "address2", "town", "region", "country", "postcode", "contactNumber", "profilePicture", "language")
    }
}
