/*
 * Stand-in for the Blaze backend (stories and moments SDK, com.ixsafen.blazesdk), which can't be had here.
 * Serves what its data files under stubs/data/blaze/ hold: the apps (API keys) and their configuration,
 * stories and moments filtered by label, geo restriction, order and count, moments by ids and for-you, user management
 * (tokens issued, refreshed and checked), user activity and analytics received and stored, and the small
 * media files the stories and moments point at.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID

class BlazeHandler : StandInServer.Handler {
    override val prefix = "blaze"

    override fun handle(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        val path = request.path.trimEnd('/')
        if (path.startsWith("media/")) return media(path.removePrefix("media/"))
        val app = request.query["ApiKey"]?.let { app(it, server) }
        return when (request.method to path) {
            "GET" to "v2/app-configuration" -> app?.let { ok(server.data(prefix, "app-configuration")!!.toString()) } ?: unauthorized()
            "POST" to "v2/user-management/init" -> app?.let { initUser(request, server) } ?: unauthorized()
            "POST" to "v2/user-management/refresh" -> app?.let { refresh(request, server) } ?: unauthorized()
            "GET" to "v2/stories" -> app?.let { stories(request, server) } ?: unauthorized()
            "GET" to "v2/moments" -> app?.let { stories(request, server, "moments") } ?: unauthorized()
            "GET" to "v2/moments/ids" -> app?.let { momentsByIds(request, server) } ?: unauthorized()
            "GET" to "v2/moments/for-you" -> if (app == null || user(request, server) == null) unauthorized() else forYou(server)
            "POST" to "v2/analytics/track" -> app?.let { store(request, server, "analytics-track") } ?: unauthorized()
            "POST" to "v2/analytics/do-not-track" -> app?.let { store(request, server, "analytics-do-not-track") } ?: unauthorized()
            "GET" to "v2/user-activity" -> user(request, server)?.let { ok(activity(it).toString()) } ?: unauthorized()
            "POST" to "v2/user-activity" -> user(request, server)?.let { postActivity(it, request, server) } ?: unauthorized()
            else -> null
        }
    }

    private fun ok(body: String) = StandInServer.Response(200, body)

    private fun unauthorized() = StandInServer.Response(401, """{"error":"unauthorized"}""")

    private fun app(apiKey: String, server: StandInServer): JsonObject? =
        server.data(prefix, "apps")?.asJsonArray?.map { it.asJsonObject }?.firstOrNull { it["apiKey"].asString == apiKey }

    private fun users(server: StandInServer): JsonArray =
        server.data(prefix, "users")?.asJsonArray ?: JsonArray().also { server.save(prefix, "users", it) }

    /** The user whose access token the request carries, or null. */
    private fun user(request: StandInServer.Request, server: StandInServer): JsonObject? {
        val token = request.headers["authorization"]?.removePrefix("Bearer ") ?: return null
        return synchronized(this) { users(server).map { it.asJsonObject }.firstOrNull { it["accessToken"].asString == token } }
    }

    private fun tokens(user: JsonObject): String {
        user.addProperty("accessToken", UUID.randomUUID().toString())
        user.addProperty("refreshToken", UUID.randomUUID().toString())
        return JsonObject().apply {
            addProperty("userId", user["userId"].asString)
            add("accessToken", user["accessToken"])
            add("refreshToken", user["refreshToken"])
        }.toString()
    }

    private fun initUser(request: StandInServer.Request, server: StandInServer) = synchronized(this) {
        val external = JsonParser.parseString(request.body.ifBlank { "{}" }).asJsonObject["externalUserId"]
            ?.takeUnless { it.isJsonNull }?.asString
        val users = users(server)
        val user = users.map { it.asJsonObject }.firstOrNull { external != null && it["externalUserId"]?.asString == external }
            ?: JsonObject().apply {
                addProperty("userId", "user-${users.size() + 1}")
                external?.let { addProperty("externalUserId", it) }
                add("viewedStoryPages", JsonArray())
                add("viewedMoments", JsonArray())
                add("likedMoments", JsonArray())
                add("interactionResponses", JsonObject())
                users.add(this)
            }
        ok(tokens(user))
    }

    private fun refresh(request: StandInServer.Request, server: StandInServer) = synchronized(this) {
        val data = JsonParser.parseString(request.body).asJsonObject["tokenData"].asJsonObject
        users(server).map { it.asJsonObject }
            .firstOrNull { it["userId"].asString == data["userId"].asString && it["refreshToken"].asString == data["refreshToken"].asString }
            ?.let { ok(tokens(it)) } ?: unauthorized()
    }

    /** The stories (or moments, [name]) whose labels match the request's label expression. */
    private fun stories(request: StandInServer.Request, server: StandInServer, name: String = "stories"): StandInServer.Response {
        val expression = request.query["labels"].orEmpty()
        val geo = request.query["geoLocation"]
        var stories = server.data(prefix, name)!!.asJsonArray.map { it.asJsonObject }.filter { story ->
            val labels = story["labels"]?.asJsonArray?.map { it.asString }.orEmpty()
            val restriction = story["geoRestriction"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
            matches(expression, labels) && (restriction.isEmpty() || geo == null || restriction.any { it.equals(geo, true) })
        }
        stories = when (request.query["orderType"]) {
            "AtoZ" -> stories.sortedBy { it["title"].asString }
            "ZtoA" -> stories.sortedByDescending { it["title"].asString }
            "RecentlyUpdatedFirst" -> stories.sortedByDescending { it["updateTime"].asString }
            "RecentlyUpdatedLast" -> stories.sortedBy { it["updateTime"].asString }
            else -> stories
        }
        // labelsPriority ("[a, b]"): stories with an earlier label come first, the order above kept within.
        val priority = request.query["labelsPriority"].orEmpty().trim('[', ']').split(',').map { it.trim() }.filter { it.isNotEmpty() }
        if (priority.isNotEmpty()) {
            stories = stories.sortedBy { story ->
                val labels = story["labels"]?.asJsonArray?.map { it.asString }.orEmpty()
                priority.indexOfFirst { it in labels }.let { if (it < 0) priority.size else it }
            }
        }
        request.query["maxItems"]?.toIntOrNull()?.let { stories = stories.take(it) }
        return ok(result(stories, server))
    }

    /** A label expression: a label, "[and,e1,e2,..]" or "[or,e1,e2,..]" (operands may nest). */
    private fun matches(expression: String, labels: List<String>): Boolean {
        val e = expression.trim()
        if (!e.startsWith("[")) return e in labels
        val parts = mutableListOf<String>()
        var depth = 0
        val current = StringBuilder()
        for (c in e.substring(1, e.length - 1)) {
            when {
                c == ',' && depth == 0 -> { parts += current.toString(); current.clear() }
                else -> { if (c == '[') depth++; if (c == ']') depth--; current.append(c) }
            }
        }
        parts += current.toString()
        val operands = parts.drop(1)
        return if (parts.first().trim() == "and") operands.all { matches(it, labels) } else operands.any { matches(it, labels) }
    }

    private fun momentsByIds(request: StandInServer.Request, server: StandInServer): StandInServer.Response {
        val ids = request.query["ids"].orEmpty().split(',').map { it.trim() }
        val all = server.data(prefix, "moments")!!.asJsonArray.map { it.asJsonObject }
        var moments = ids.mapNotNull { id -> all.firstOrNull { it["id"].asString == id } }
        if (request.query["sortDirection"] == "ZtoA") moments = moments.sortedByDescending { it["title"].asString }
        if (request.query["sortDirection"] == "AtoZ") moments = moments.sortedBy { it["title"].asString }
        return ok(result(moments, server))
    }

    private fun forYou(server: StandInServer) =
        ok(result(server.data(prefix, "moments")!!.asJsonArray.map { it.asJsonObject }, server))

    /** The items as the backend answers them, media URLs pointing at this server. */
    private fun result(items: List<JsonObject>, server: StandInServer): String =
        JsonObject().apply { add("result", JsonArray().apply { items.forEach { add(it) } }) }
            .toString().replace("{media}", server.url(prefix) + "media").replace("{ads}", server.url("blaze-ads"))

    private fun store(request: StandInServer.Request, server: StandInServer, name: String) = synchronized(this) {
        val stored = server.data(prefix, name)?.asJsonArray?.deepCopy() ?: JsonArray()
        JsonParser.parseString(request.body).asJsonArray.forEach { stored.add(it) }
        server.save(prefix, name, stored)
        ok("{}")
    }

    private fun activity(user: JsonObject) = JsonObject().apply {
        listOf("viewedStoryPages", "viewedMoments", "likedMoments", "interactionResponses").forEach { add(it, user[it]) }
    }

    private fun postActivity(user: JsonObject, request: StandInServer.Request, server: StandInServer) = synchronized(this) {
        val body = JsonParser.parseString(request.body).asJsonObject
        body["pageIds"]?.asJsonArray?.forEach { if (!user["viewedStoryPages"].asJsonArray.contains(it)) user["viewedStoryPages"].asJsonArray.add(it) }
        body["momentIds"]?.asJsonArray?.forEach { if (!user["viewedMoments"].asJsonArray.contains(it)) user["viewedMoments"].asJsonArray.add(it) }
        ok("{}")
    }

    private fun media(name: String): StandInServer.Response {
        val file = File("stubs/data/blaze/media", name.substringAfterLast('/'))
        if (!file.isFile) return StandInServer.Response(404, "")
        val type = if (name.endsWith(".png")) "image/png" else if (name.endsWith(".html")) "text/html" else "video/mp4"
        return StandInServer.Response(200, "", type, file.readBytes())
    }
}
