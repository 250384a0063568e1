/*
 * Stand-in for the Opta rugby union feed (RugbyUnionOpta's OptaService): matches with their filters and
 * sort, one match, its commentary, a team's form, match dates and competition tables, all read from
 * stubs/data/opta/ (matches.json: the fixtures; tables/<competitionId>.json; commentary/<matchId>.json).
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class OptaHandler : StandInServer.Handler {
    override val prefix = "opta"

    override fun handle(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        if (request.method != "GET") return null
        val parts = request.path.trim('/').split('/')
        if (parts.firstOrNull() != "v1" || parts.size < 2) return null
        val matches = server.data(prefix, "matches")?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        val q = request.query
        return when (parts[1]) {
            "matches" -> when (parts.size) {
                2 -> ok(JsonArray().apply { filterMatches(matches, q).forEach { add(it) } })
                3 -> matches.find { it.str("id") == parts[2] }?.let { ok(it) } ?: notFound()
                else -> if (parts[3] == "commentary") {
                    server.data(prefix, "commentary/${parts[2]}")?.let { ok(it) }
                        ?: ok(JsonObject().apply { add("commentaryEntries", JsonArray()) })
                } else null
            }
            "form" -> ok(form(matches, parts.getOrNull(2) ?: return notFound(), q.list("compId")))
            "matchdates" -> ok(JsonArray().apply {
                matches.filter { q.list("compId").isEmpty() || it.str("compId") in q.list("compId") }
                    .mapNotNull { it.str("date") }.distinct().sorted().forEach { add(it) }
            })
            "tables" -> server.data(prefix, "tables/${parts.getOrNull(2)}")?.let { ok(it) } ?: notFound()
            else -> null
        }
    }

    private fun filterMatches(matches: List<JsonObject>, q: Map<String, String>): List<JsonObject> {
        val comps = q.list("compId")
        val statuses = q.list("status")
        val teams = q.list("teamId")
        val filtered = matches.filter { m ->
            val date = m.str("date").orEmpty()
            (comps.isEmpty() || m.str("compId") in comps) &&
                (statuses.isEmpty() || m.str("status") in statuses) &&
                (teams.isEmpty() || m.teamId("homeTeam") in teams || m.teamId("awayTeam") in teams) &&
                (q["round"] == null || m.str("round") == q["round"]) &&
                (q["from"] == null || date >= q.getValue("from").take(10)) &&
                (q["to"] == null || date.take(10) <= q.getValue("to").take(10))
        }
        return when (q["sort"]) {
            "date" -> filtered.sortedBy { it.str("date") }
            "-date" -> filtered.sortedByDescending { it.str("date") }
            else -> filtered
        }
    }

    /** The team's results, latest first: W, D or L from the scores, with whether it played at home. */
    private fun form(matches: List<JsonObject>, teamId: String, comps: List<String>): JsonArray {
        val results = matches.filter {
            it.str("status") == "result" && (comps.isEmpty() || it.str("compId") in comps) &&
                (it.teamId("homeTeam") == teamId || it.teamId("awayTeam") == teamId)
        }.sortedByDescending { it.str("date") }
        return JsonArray().apply {
            results.forEach { m ->
                val home = m.teamId("homeTeam") == teamId
                val own = m.score(if (home) "homeTeam" else "awayTeam")
                val other = m.score(if (home) "awayTeam" else "homeTeam")
                add(JsonObject().apply {
                    addProperty("matchId", m.str("id")?.toInt())
                    addProperty("result", if (own > other) "W" else if (own == other) "D" else "L")
                    addProperty("home", home)
                })
            }
        }
    }

    private fun ok(data: JsonElement) =
        StandInServer.Response(200, JsonObject().apply { add("data", data) }.toString())

    private fun notFound() = StandInServer.Response(404, """{"error":"not found"}""")

    private fun Map<String, String>.list(key: String) =
        this[key]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    private fun JsonObject.str(key: String): String? =
        get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.teamId(side: String) = getAsJsonObject(side)?.str("id")

    private fun JsonObject.score(side: String) = getAsJsonObject(side)?.str("score")?.toInt() ?: 0
}
