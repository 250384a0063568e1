/*
 * Stand-in for the Bridge CMS backends (article CMS, promo-block campaigns, polls, forms and live blogs, and the
 * script pages of the form and live-blog web components), which can't be had here. Serves what the data files under
 * stubs/data/bridge-(name) hold, filtering and paging them as the requests ask, and records poll votes per user (the
 * bearer token) so results, counts and the user's choice follow from the votes cast.
 * [ROUTES] maps the hosts the Bridge code names to the handlers' prefixes (for StandInRedirect).
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.server.StandInServer.Request
import stubs.server.StandInServer.Response

object BridgeStandIn {
    val ROUTES = mapOf(
        "article-cms-api.bridgevendor.example" to "bridge-cms",
        "promoblocks-cms-api.bridgevendor.example" to "bridge-campaigns",
        "polls.pollvendor.example" to "bridge-polls",
        "feeds.bridgevendor.example" to "bridge-feeds",
        "forms.sportsapp.example" to "bridge-web/forms",
        "live-blog.example" to "bridge-web/live-blog",
    )

    val handlers: List<StandInServer.Handler> =
        listOf(BridgeCmsHandler, BridgeCampaignsHandler, BridgePollsHandler, BridgeFeedsHandler, BridgeWebHandler)

    internal fun ok(data: JsonElement) = Response(200, JsonObject().apply {
        add("data", data)
        addProperty("status", "success")
    }.toString())

    internal fun notFound(what: String) = Response(404, """{"error":"$what not found"}""")

    internal fun list(server: StandInServer, prefix: String, name: String): List<JsonObject> =
        (server.data(prefix, name) as? JsonArray)?.map { it.asJsonObject } ?: emptyList()

    internal fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    internal fun JsonObject.strings(key: String): List<String> =
        (get(key) as? JsonArray)?.mapNotNull { it.takeUnless { e -> e.isJsonNull }?.asString } ?: emptyList()

    internal fun JsonObject.objects(key: String): List<JsonObject> =
        (get(key) as? JsonArray)?.map { it.asJsonObject } ?: emptyList()

    /** Comma-separated query values ("a,b") as a list; blank gives an empty list. */
    internal fun values(query: String?): List<String> =
        query?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    /** "SYS:1,2;SYS2:3" (or '|' between systems) as system to ids. */
    internal fun linkedIds(query: String?): Map<String, List<String>> =
        query?.split(';', '|')?.filter { ':' in it }?.associate {
            it.substringBefore(':') to values(it.substringAfter(':'))
        } ?: emptyMap()

    /** Whether [item]'s linkedIds match the requested ones: every system with AND, any with OR (the default). */
    internal fun matchesLinkedIds(item: JsonObject, wanted: Map<String, List<String>>, operator: String?): Boolean {
        if (wanted.isEmpty()) return true
        val have = item.objects("linkedIds").map { it.str("sourceSystem") to it.str("sourceSystemId") }
        val hits = wanted.map { (system, ids) -> have.any { it.first == system && it.second in ids } }
        return if (operator == "AND") hits.all { it } else hits.any { it }
    }

    internal fun page(items: List<JsonObject>, request: Request, defaultSize: Int): List<JsonObject> {
        val page = request.query["page"]?.toIntOrNull() ?: 0
        val size = request.query["size"]?.toIntOrNull() ?: defaultSize
        return items.drop(page * size).take(size)
    }

    internal fun token(request: Request): String? =
        request.headers["authorization"]?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }

    internal fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }
}

/** Article CMS: articles (list, grouped, by id, by slug), categories and feeds. */
object BridgeCmsHandler : StandInServer.Handler {
    override val prefix = "bridge-cms"

    override fun handle(request: Request, server: StandInServer): Response? = with(BridgeStandIn) {
        val parts = request.path.split('/')
        val clientId = request.query["clientId"]
        val articles = list(server, prefix, "articles").filter { clientId == null || it.str("clientId") == clientId }
        val categories = list(server, prefix, "categories").filter { clientId == null || it.str("clientId") == clientId }
        val categoryMap = JsonObject().apply { categories.forEach { add(it.str("id"), it) } }
        fun articleResponse(article: JsonObject?) = article?.let {
            ok(JsonObject().apply { add("article", it); add("categories", categoryMap) })
        } ?: notFound("article")

        when {
            request.path == "v2/articles" -> ok(JsonObject().apply {
                add("articles", array(page(filterArticles(articles, request.query), request, 50)))
                add("categories", categoryMap)
            })
            request.path == "v2/articles/grouped" -> {
                val size = request.query["groupSize"]?.toIntOrNull() ?: 12
                val grouped = JsonObject()
                values(request.query["categoryId"]).forEach { category ->
                    grouped.add(category, array(filterArticles(articles, mapOf("categoryId" to category)).take(size)))
                }
                ok(JsonObject().apply { add("articlesGrouped", grouped); add("categories", categoryMap) })
            }
            parts.size == 4 && request.path.startsWith("v2/articles/slug/") ->
                articleResponse(articles.firstOrNull { it.str("slug") == parts[3] })
            parts.size == 3 && request.path.startsWith("v2/articles/") ->
                articleResponse(articles.firstOrNull { it.str("id") == parts[2] })
            request.path == "v2/categories" -> {
                val tags = values(request.query["tags"])
                val tree = request.query["tree"] == "true"
                ok(array(categories.filter { tags.isEmpty() || it.strings("tags").any { t -> t in tags } }.map { category ->
                    if (tree) category else category.deepCopy().apply { add("children", JsonArray()) }
                }))
            }
            parts.size == 3 && request.path.startsWith("v2/categories/") ->
                categories.firstOrNull { it.str("id") == parts[2] }?.let { ok(it) } ?: notFound("category")
            parts.size == 4 && parts[0] == "v1" && parts[1] == "feeds" && parts[3] == "execute" -> {
                val feed = list(server, prefix, "feeds").firstOrNull { it.str("id") == parts[2] }
                    ?: return notFound("feed")
                val criteria = feed.entrySet().filter { it.value.isJsonPrimitive || it.value.isJsonArray }
                    .associate { (key, value) -> key to if (value.isJsonArray) value.asJsonArray.joinToString(",") { it.asString } else value.asString }
                val feedArticles = filterArticles(list(server, prefix, "articles"), criteria - "id" - "size")
                    .take(feed.get("size")?.asInt ?: Int.MAX_VALUE)
                ok(JsonObject().apply {
                    add("articles", array(page(feedArticles, request, 50)))
                    add("categories", JsonNull.INSTANCE)
                })
            }
            else -> null
        }
    }

    /** The article list query: tags, notTags, categoryId, linkedIds (+ operator), articleId, sort. */
    internal fun filterArticles(articles: List<JsonObject>, query: Map<String, String>): List<JsonObject> = with(BridgeStandIn) {
        val tags = values(query["tags"])
        val notTags = values(query["notTags"])
        val categoryIds = values(query["categoryId"])
        val articleIds = values(query["articleId"])
        val linked = linkedIds(query["linkedIds"])
        val clientId = query["clientId"]
        val filtered = articles.filter { article ->
            val articleTags = article.strings("tags")
            val articleCategories = article.objects("categories").mapNotNull { it.str("id") }
            (clientId == null || article.str("clientId") == clientId) &&
                (tags.isEmpty() || articleTags.any { it in tags }) &&
                articleTags.none { it in notTags } &&
                (categoryIds.isEmpty() || articleCategories.any { it in categoryIds }) &&
                (articleIds.isEmpty() || article.str("id") in articleIds) &&
                matchesLinkedIds(article, linked, query["linkedIdsOperator"]) &&
                article.get("blocked")?.asBoolean != true
        }
        val ascending = query["sort"]?.endsWith(",asc") == true
        val byDate = filtered.sortedBy { it.str("publishDate") }
        return if (ascending) byDate else byDate.reversed()
    }
}

/** Promo blocks: campaigns by tags, categories and linked ids; one campaign; a placement's campaign. */
object BridgeCampaignsHandler : StandInServer.Handler {
    override val prefix = "bridge-campaigns"

    override fun handle(request: Request, server: StandInServer): Response? = with(BridgeStandIn) {
        // v1/{clientId}/campaigns/content[/{id}] and v1/{clientId}/campaigns/placements/{id}/execute
        val parts = request.path.split('/')
        if (parts.size < 4 || parts[0] != "v1" || parts[2] != "campaigns") return null
        val campaigns = list(server, prefix, "campaigns")
        fun campaign(id: String?) = campaigns.firstOrNull { it.getAsJsonObject("campaign").str("id") == id }
        when {
            parts[3] == "content" && parts.size == 4 -> {
                val tags = values(request.query["tags"])
                val categories = values(request.query["categories"])
                val linked = linkedIds(request.query["linkedIds"])
                ok(array(campaigns.filter {
                    val meta = it.getAsJsonObject("campaign")
                    (tags.isEmpty() || meta.strings("tags").any { tag -> tag in tags }) &&
                        (categories.isEmpty() || meta.objects("categories").any { c -> c.str("id") in categories }) &&
                        matchesLinkedIds(meta, linked, request.query["linkedIdsOperator"])
                }))
            }
            parts[3] == "content" && parts.size == 5 -> campaign(parts[4])?.let { ok(it) } ?: notFound("campaign")
            parts[3] == "placements" && parts.size == 6 && parts[5] == "execute" -> {
                val placement = list(server, prefix, "placements")
                    .firstOrNull { it.str("id") == parts[4] && it.str("clientId") == parts[1] }
                    ?: return notFound("placement")
                // A placement runs no campaign when none is set on it (or the one set is gone).
                val running = campaign(placement.str("campaignId")) ?: return notFound("campaign for placement")
                ok(JsonObject().apply {
                    addProperty("id", placement.str("id"))
                    addProperty("name", placement.str("name"))
                    add("campaign", running)
                })
            }
            else -> null
        }
    }
}

/**
 * Polls: list and single poll (with the asking user's vote marked as selected) and voting. A vote needs a bearer
 * token, an open poll and one of its options; each user votes once per poll. Votes are stored in "votes"
 * (poll id to user to option id) and counted into the options' and poll's totals.
 */
object BridgePollsHandler : StandInServer.Handler {
    override val prefix = "bridge-polls"

    override fun handle(request: Request, server: StandInServer): Response? = with(BridgeStandIn) {
        val parts = request.path.split('/')
        val user = token(request)
        when {
            request.method == "GET" && request.path == "v2/polls" -> {
                val tags = values(request.query["tags"])
                val linked = linkedIds(request.query["linkedIds"])
                val type = request.query["type"]
                val clientId = request.query["clientId"]
                val polls = list(server, prefix, "polls").filter {
                    (clientId == null || it.str("clientId") == clientId) &&
                        (type == null || it.str("type") == type) &&
                        (tags.isEmpty() || it.strings("tags").any { t -> t in tags }) &&
                        matchesLinkedIds(it, linked, null)
                }.sortedByDescending { it.str("validFrom") }
                ok(array(page(polls, request, 20).map { withVotes(server, it, user) }))
            }
            request.method == "GET" && parts.size == 3 && parts[0] == "v2" && parts[1] == "polls" ->
                list(server, prefix, "polls").firstOrNull { it.str("id") == parts[2] }
                    ?.let { ok(withVotes(server, it, user)) } ?: notFound("poll")
            request.method == "POST" && parts.size == 4 && parts[1] == "polls" && parts[3] == "answer" ->
                vote(server, parts[2], user, request.body)
            else -> null
        }
    }

    private fun votes(server: StandInServer): JsonObject =
        (server.data(prefix, "votes") as? JsonObject) ?: JsonObject().also { server.save(prefix, "votes", it) }

    /** The poll with the stored votes counted in and the user's option selected. */
    private fun withVotes(server: StandInServer, poll: JsonObject, user: String?): JsonObject {
        val pollVotes = votes(server).getAsJsonObject(poll.get("id").asString) ?: JsonObject()
        val counts = pollVotes.entrySet().groupingBy { it.value.asString }.eachCount()
        val copy = poll.deepCopy()
        copy.getAsJsonArray("options").forEach { element ->
            val option = element.asJsonObject
            val id = option.get("id").asString
            option.addProperty("votes", option.get("votes").asInt + (counts[id] ?: 0))
            option.addProperty("selected", user != null && pollVotes.get(user)?.asString == id)
        }
        copy.addProperty("votes", poll.get("votes").asInt + pollVotes.size())
        return copy
    }

    private fun vote(server: StandInServer, pollId: String, user: String?, body: String): Response {
        user ?: return Response(401, """{"error":"sign in to vote"}""")
        val poll = BridgeStandIn.list(server, prefix, "polls").firstOrNull { it.get("id").asString == pollId }
            ?: return BridgeStandIn.notFound("poll")
        val answerId = runCatching { JsonParser.parseString(body).asJsonObject.get("answerId").asString }.getOrNull()
        if (poll.getAsJsonArray("options").none { it.asJsonObject.get("id").asString == answerId }) {
            return Response(400, """{"error":"unknown answer"}""")
        }
        val now = java.time.Instant.now()
        val from = java.time.Instant.parse(poll.get("validFrom").asString)
        val to = java.time.Instant.parse(poll.get("validTo").asString)
        if (now.isBefore(from) || now.isAfter(to)) return Response(409, """{"error":"poll is not open"}""")
        synchronized(server) {
            val votes = votes(server)
            val pollVotes = votes.getAsJsonObject(pollId) ?: JsonObject().also { votes.add(pollId, it) }
            if (pollVotes.has(user)) return Response(409, """{"error":"already voted"}""")
            pollVotes.addProperty(user, answerId)
            server.save(prefix, "votes", votes)
        }
        return Response(200, "")
    }
}

/** Forms and live blogs (the "feeds" host): provider/forms-management-system/... and provider/live-blog-management-system/... */
object BridgeFeedsHandler : StandInServer.Handler {
    override val prefix = "bridge-feeds"

    override fun handle(request: Request, server: StandInServer): Response? = with(BridgeStandIn) {
        val parts = request.path.split('/')
        if (parts.size < 2 || parts[0] != "provider") return null
        val rest = parts.drop(2)
        when {
            // v1/{clientId}/forms[/{formId}]
            parts[1].startsWith("forms-management-system") && rest.size >= 3 && rest[0] == "v1" && rest[2] == "forms" -> {
                val forms = list(server, prefix, "forms").filter { it.str("clientId") == rest[1] }
                if (rest.size == 3) ok(array(page(forms, request, 20)))
                else forms.firstOrNull { it.str("id") == rest[3] }?.let { ok(it) } ?: notFound("form")
            }
            // v1/clients/{clientId}/live-blogs[/{liveBlogId}]
            parts[1].startsWith("live-blog-management-system") && rest.size >= 4 && rest[0] == "v1" && rest[3] == "live-blogs" -> {
                val blogs = list(server, prefix, "live-blogs").filter { it.str("clientId") == rest[2] }
                if (rest.size == 4) {
                    val tags = values(request.query["tags"])
                    val linked = linkedIds(request.query["linkedIds"])
                    val title = request.query["title"]
                    val text = request.query["query"]
                    ok(array(page(blogs.filter {
                        (tags.isEmpty() || it.strings("tags").any { t -> t in tags }) &&
                            matchesLinkedIds(it, linked, null) &&
                            (title == null || it.str("title")?.contains(title, ignoreCase = true) == true) &&
                            (text == null || listOfNotNull(it.str("title"), it.str("summary"))
                                .any { s -> s.contains(text, ignoreCase = true) })
                    }, request, 20)))
                } else {
                    blogs.firstOrNull { it.str("id") == rest[4] }?.let { ok(it) } ?: notFound("live blog")
                }
            }
            else -> null
        }
    }
}

/** The script pages of the form and live-blog web components: bridge-web/{forms|live-blog}/index.js. */
object BridgeWebHandler : StandInServer.Handler {
    override val prefix = "bridge-web"

    override fun handle(request: Request, server: StandInServer): Response? {
        val component = request.path.substringBefore('/')
        if (request.path.substringAfter('/') != "index.js") return null
        val script = (server.data(prefix, "scripts") as? JsonObject)?.get(component)?.asString ?: return null
        return Response(200, script, "text/javascript")
    }
}
