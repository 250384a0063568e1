/*
 * Stand-in for the video streaming backends (which can't be had here), under /stream/ on the stand-in server:
 *  - the club stream API (ICStreamVideo stream_base_url): v1/club/{optaId}/videos, v1/club/{optaId}/islive,
 *    POST v1/session (kSession for a video);
 *  - v1/session/start (ICAuth's stream login, ic_auth_stream_auth_url): a customer session for email and password;
 *  - drm/v1/stats (stream_drm_base_url): the device blacklist check;
 *  - ksession/v1/session/ksession (the session base URL given to init): kSession by entry for a JWT or session id;
 *  - cloudmatrix/api/v1/... (ICStreamSdk's feed base URL): feeds and search.
 * Tests and the start command route the hosts those URLs name here (StandInRedirect).
 * Data: stubs/data/stream/logins.json (email -> password, session token), videos.json (videos by club), coverage.json (live coverage by club, with the countries it
 * is shown in), accounts.json (tokens: customer, subscription, entitled entries or "*"), blocked.json (blacklisted
 * customers, customers whose username is hidden), cloudmatrix.json (credentials and feeds).
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64

class StreamHandler : StandInServer.Handler {
    override val prefix = "stream"

    override fun handle(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        val p = request.path.trim('/').split('/')
        return when {
            p.size == 4 && p[0] == "v1" && p[1] == "club" && p[3] == "videos" -> videos(server, p[2], request.query)
            p.size == 4 && p[0] == "v1" && p[1] == "club" && p[3] == "islive" -> liveCoverage(server, p[2], request.query["location"])
            p == listOf("v1", "session") && request.method == "POST" -> belraLinSession(server, request.body)
            p == listOf("v1", "session", "start") ->
                form(request.body).let { login(server, it["emailaddress"], it["password"]) }
            p == listOf("drm", "v1", "stats") -> stats(server, request.query["heatmap"])
            p == listOf("ksession", "v1", "session", "ksession") ->
                kSession(server, request.query["entryid"].orEmpty(), request.query["apijwttoken"] ?: request.query["apisessionid"])
            p.size >= 3 && p[0] == "cloudmatrix" -> cloudMatrix(server, p.drop(1), request.query)
            else -> null
        }
    }

    private fun ok(body: JsonElement) = StandInServer.Response(200, body.toString())

    private fun error(status: Int, message: String) =
        StandInServer.Response(status, JsonObject().apply { addProperty("message", message) }.toString())

    private fun obj(vararg pairs: Pair<String, JsonElement?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, v ?: JsonNull.INSTANCE) }
    }

    private fun videos(server: StandInServer, optaId: String, query: Map<String, String>): StandInServer.Response {
        val all = server.data(prefix, "videos")?.asJsonObject?.get(optaId)?.asJsonArray?.map { it.asJsonObject }
            ?: return error(404, "Unknown club")
        val free = query["free"]?.toBooleanStrictOrNull()
        val filtered = all.filter { free == null || it["free"].asBoolean == free }
        val limit = query["limit"]?.toIntOrNull() ?: 0
        val start = (query["offset"]?.toIntOrNull() ?: 0) + (query["page"]?.toIntOrNull() ?: 0) * limit
        val page = filtered.drop(start).let { if (limit > 0) it.take(limit) else it }
        return ok(obj("data" to JsonArray().apply { page.forEach { add(it) } }))
    }

    private fun liveCoverage(server: StandInServer, optaId: String, location: String?): StandInServer.Response {
        val coverage = server.data(prefix, "coverage")?.asJsonObject?.get(optaId)?.asJsonObject
            ?: return error(404, "Unknown club")
        val shown = coverage["countries"].asJsonArray.any { it.asString.equals(location, ignoreCase = true) }
        val data = if (shown) coverage.deepCopy().apply { remove("countries") } else null
        return ok(obj("data" to data))
    }

    private fun account(server: StandInServer, token: String?): JsonObject? =
        token?.takeIf { it.isNotEmpty() }?.let { server.data(prefix, "accounts")?.asJsonObject?.get(it)?.asJsonObject }

    private fun entitled(account: JsonObject, entryId: String) =
        account["entitlements"].asJsonArray.any { it.asString == "*" || it.asString == entryId }

    private fun kSessionFor(customer: String, entryId: String) =
        "ks-" + Base64.getUrlEncoder().withoutPadding().encodeToString("$customer:$entryId".toByteArray())

    private fun isFreeVideo(server: StandInServer, optaId: String, videoId: String) =
        server.data(prefix, "videos")?.asJsonObject?.get(optaId)?.asJsonArray
            ?.any { it.asJsonObject["streamId"].asString == videoId && it.asJsonObject["free"].asBoolean } == true

    /** POST v1/session/start: the customer session of a known email and password (a form), else 401. */
    private fun login(server: StandInServer, email: String?, password: String?): StandInServer.Response {
        val login = email?.let { server.data(prefix, "logins")?.asJsonObject?.get(it)?.asJsonObject }
        if (login == null || login["password"].asString != password) return error(401, "Invalid email address or password")
        val token = login["token"].asString
        val customer = account(server, token)?.get("customerId")?.asString ?: return error(401, "No account")
        return ok(JsonObject().apply {
            addProperty("AuthenticationToken", "auth-$token")
            add("CurrentCustomerSession", JsonObject().apply {
                addProperty("Id", token)
                addProperty("CustomerId", customer)
            })
            add("PageUrl", login["pageUrl"])
        })
    }

    /** POST v1/session: a kSession for a free video, or for a subscribed account entitled to it. */
    private fun belraLinSession(server: StandInServer, body: String): StandInServer.Response {
        val request = JsonParser.parseString(body.ifEmpty { "{}" }).asJsonObject
        val videoId = request["videoId"]?.asString.orEmpty()
        val optaId = request["optaId"]?.asString.orEmpty()
        val account = account(server, request["sessionToken"]?.takeUnless { it.isJsonNull }?.asString)
        return when {
            account != null && account["subscription"].asBoolean && entitled(account, videoId) ->
                ok(obj("data" to com.google.gson.JsonPrimitive(kSessionFor(account["customerId"].asString, videoId))))
            isFreeVideo(server, optaId, videoId) -> ok(obj("data" to com.google.gson.JsonPrimitive(kSessionFor("anonymous", videoId))))
            else -> error(403, "Insufficient viewing permissions")
        }
    }

    /** GET ksession: the session service's status codes, "-1" granted .. "2" no entitlement. */
    private fun kSession(server: StandInServer, entryId: String, token: String?): StandInServer.Response {
        val account = account(server, token)
        val status = when {
            account == null -> "0"
            !account["subscription"].asBoolean -> "1"
            !entitled(account, entryId) -> "2"
            else -> "-1"
        }
        val response = JsonObject().apply {
            addProperty("Status", status)
            addProperty("KSession", if (status == "-1") kSessionFor(account!!["customerId"].asString, entryId) else null)
            add("CurrentCustomerSession", account?.let { obj("CustomerId" to it["customerId"]) } ?: JsonNull.INSTANCE)
        }
        return ok(response)
    }

    /** GET drm/v1/stats: heatmap is the Base64 customer id; "stats" false hides the video, "status" shows the name. */
    private fun stats(server: StandInServer, heatmap: String?): StandInServer.Response {
        val customer = heatmap?.let { runCatching { String(Base64.getMimeDecoder().decode(it.trim())) }.getOrNull() }.orEmpty()
        val blocked = server.data(prefix, "blocked")?.asJsonObject
        fun listed(key: String) = blocked?.get(key)?.asJsonArray?.any { it.asString == customer } == true
        return ok(JsonObject().apply {
            addProperty("stats", !listed("customers"))
            addProperty("status", !listed("hideUsername"))
        })
    }

    /** cloudmatrix/api/v1/{user}/{key}/{target}/en/feed/{feedId} and cloudmatrix/api/v1/{user}/{key}/en/search. */
    private fun cloudMatrix(server: StandInServer, p: List<String>, query: Map<String, String>): StandInServer.Response {
        val data = server.data(prefix, "cloudmatrix")?.asJsonObject ?: return error(404, "No feeds")
        if (p.size < 4 || p[0] != "api" || p[1] != "v1") return error(404, "Not found")
        if (p[2] != data["user"].asString || p[3] != data["key"].asString) return error(401, "Invalid credentials")
        val feeds = data["feeds"].asJsonObject
        val items: List<JsonObject>
        var pageSize = Int.MAX_VALUE
        var pageIndex = 0
        if (p.size == 6 && p[5] == "search") {
            items = searchItems(feeds, query["query"].orEmpty())
        } else if (p.size == 8 && p[6] == "feed") {
            if (p[4] != data["target"].asString) return error(401, "Invalid target")
            items = feeds[p[7]]?.asJsonArray?.map { it.asJsonObject } ?: return error(404, "Unknown feed")
            pageSize = query["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: pageSize
            pageIndex = query["pageIndex"]?.toIntOrNull() ?: 0
        } else {
            return error(404, "Not found")
        }
        val page = items.drop((pageIndex.toLong() * pageSize).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()).take(pageSize)
        return ok(JsonObject().apply {
            add("itemData", JsonArray().apply { page.forEach { add(it) } })
            add("pagingData", JsonObject().apply {
                addProperty("totalCount", items.size)
                addProperty("itemCound", page.size)
                addProperty("pageCount", if (pageSize == Int.MAX_VALUE) 1 else (items.size + pageSize - 1) / pageSize)
                addProperty("pageSize", if (pageSize == Int.MAX_VALUE) items.size else pageSize)
                addProperty("pageIndex", pageIndex)
            })
        })
    }

    /** query "metaData.team:(First\\%20Team) AND (Rivals)" (escapes dropped): items whose metaData field holds every term. */
    private fun searchItems(feeds: JsonObject, query: String): List<JsonObject> {
        val field = query.substringBefore(':').removePrefix("metaData.")
        val terms = Regex("""\(([^)]*)\)""").findAll(query.substringAfter(':'))
            .map { it.groupValues[1].replace("\\", "").replace("%20", " ") }.toList()
        return feeds.entrySet().flatMap { it.value.asJsonArray.map { item -> item.asJsonObject } }
            .distinctBy { it["id"].asString }
            .filter { item ->
                val value = item["metaData"].asJsonObject[field]
                val values = when {
                    value == null || value.isJsonNull -> emptyList()
                    value.isJsonArray -> value.asJsonArray.map { it.asString }
                    else -> listOf(value.asString)
                }
                terms.isNotEmpty() && terms.all { term -> values.any { it.equals(term, ignoreCase = true) } }
            }
    }
}
