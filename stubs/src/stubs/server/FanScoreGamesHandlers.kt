/*
 * Stand-in for the FanScore games servers (predictor, leagues, leaderboard, betting odds, odds check
 * and the FanScore bar), which can't be had here. State lives in the server's store, seeded from
 * the stubs/data/fanscore-... folders: the predictor's metadata and questions (a question's correctAnswer is its
 * result), the answers fans post, the leagues they create and join, odds per market and the bar
 * banners. Predictions are scored against the results; standings are ranked by correct predictions.
 * The fan is the "sub" (or "user_name") claim of the bearer JWT.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object FanScoreGames {
    const val PREDICTOR = "fanscore-predictor"
    const val LEAGUES = "fanscore-leagues"
    const val LEADERBOARD = "fanscore-leaderboard"
    const val BETTING = "fanscore-betting"
    const val VERIFY_ODDS = "fanscore-verify-odds"
    const val BAR = "fanscore-bar"

    val handlers: List<StandInServer.Handler> = listOf(
        handler(PREDICTOR, ::predictor),
        handler(LEAGUES, ::leagues),
        handler(LEADERBOARD, ::leaderboard),
        handler(BETTING, ::betting),
        handler(VERIFY_ODDS, ::verifyOdds),
        handler(BAR, ::bar),
    )

    private fun handler(prefix: String, f: (StandInServer.Request, StandInServer) -> StandInServer.Response?) =
        object : StandInServer.Handler {
            override val prefix = prefix
            override fun handle(request: StandInServer.Request, server: StandInServer) = f(request, server)
        }

    private fun ok(data: JsonElement) = StandInServer.Response(200, JsonObject().apply {
        addProperty("status", "success"); add("data", data)
    }.toString())

    private fun error(status: Int, message: String) =
        StandInServer.Response(status, JsonObject().apply { addProperty("status", "error"); addProperty("message", message) }.toString())

    /** The fan the bearer token names, or null without a readable token. */
    fun fanId(request: StandInServer.Request): String? {
        val token = request.headers["authorization"]?.removePrefix("Bearer ")?.trim().orEmpty()
        val payload = token.split('.').getOrNull(1) ?: return null
        val claims = try {
            JsonParser.parseString(String(Base64.getUrlDecoder().decode(payload))).asJsonObject
        } catch (e: Exception) {
            return null
        }
        return listOf("sub", "user_name", "id").firstNotNullOfOrNull { claims.get(it)?.takeIf { c -> c.isJsonPrimitive }?.asString }
    }

    private fun parseDate(text: String?): Date? = text?.let {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }.parse(it)
    }

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    // ---------------------------------------------------------------- predictor

    private fun questions(server: StandInServer): JsonArray = server.data(PREDICTOR, "questions")?.asJsonArray ?: JsonArray()
    private fun answers(server: StandInServer): JsonArray = server.data(PREDICTOR, "answers")?.asJsonArray ?: JsonArray()
    private fun metadata(server: StandInServer): JsonObject = server.data(PREDICTOR, "metadata")!!.asJsonObject

    /** Open for predictions: marked active and its deadline not passed. */
    private fun isOpen(question: JsonObject) =
        question.get("active")?.asBoolean == true && (parseDate(question.str("validTo"))?.after(Date()) ?: true)

    private fun status(question: JsonObject, answerId: String): String {
        val result = question.str("correctAnswer") ?: return "PENDING"
        return if (result == answerId) "CORRECT" else "INCORRECT"
    }

    private fun predictor(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        val p = request.path.split('/')
        // v1/clients/{clientId}
        if (p.size == 3 && p[0] == "v1" && p[1] == "clients" && request.method == "GET") return ok(metadata(server))
        if (p.size < 4 || p[0] != "v1" || p[1] != "clients") return null
        when {
            // v1/clients/{c}/questions/season/{s}/competition/{comp}?active=
            p[3] == "questions" && p.size == 8 && request.method == "GET" -> {
                val activeOnly = request.query["active"] != "false"
                val list = questions(server).map { it.asJsonObject }.filter {
                    it.str("season") == p[5] && it.str("competitionId") == p[7] && (!activeOnly || isOpen(it))
                }
                return ok(JsonArray().apply { list.forEach { add(it) } })
            }
            // v1/clients/{c}/questions/{q}/answer
            p[3] == "questions" && p.size == 6 && p[5] == "answer" && request.method == "POST" -> {
                val fan = fanId(request) ?: return error(401, "Unauthorized")
                val question = questions(server).map { it.asJsonObject }.firstOrNull { it.str("id") == p[4] }
                    ?: return error(404, "Question not found")
                if (!isOpen(question)) return error(400, "Question is closed")
                val answerId = try {
                    JsonParser.parseString(request.body).asJsonObject.str("answerId")
                } catch (e: Exception) {
                    null
                } ?: return error(400, "answerId missing")
                if (question.getAsJsonArray("options")?.none { it.asJsonObject.str("id") == answerId } != false) {
                    return error(400, "Unknown option")
                }
                val all = answers(server)
                all.firstOrNull { it.asJsonObject.str("fanId") == fan && it.asJsonObject.getAsJsonObject("questionDetails").str("questionId") == question.str("id") }
                    ?.let { all.remove(it) }
                val answer = JsonObject().apply {
                    addProperty("id", "answer-${all.size() + 1}-$fan-${question.str("id")}")
                    addProperty("answerId", answerId)
                    addProperty("fanId", fan)
                    addProperty("status", status(question, answerId))
                    add("questionDetails", JsonObject().apply {
                        addProperty("questionId", question.str("id"))
                        addProperty("sport", question.str("sport") ?: "")
                        addProperty("competitionId", question.str("competitionId"))
                        addProperty("round", question.get("round").asInt)
                    })
                }
                all.add(answer)
                server.save(PREDICTOR, "answers", all)
                return ok(answer)
            }
            // v1/clients/{c}/users/{ids}/season/{s}/competition/{comp}
            p[3] == "users" && p.size == 9 && request.method == "GET" -> {
                fanId(request) ?: return error(401, "Unauthorized")
                val ids = p[4].split(',')
                val users = ids.map { userSummary(server, it, p[6], p[8]) }
                return ok(if (ids.size > 1) JsonArray().apply { users.forEach { add(it) } } else users.first())
            }
        }
        return null
    }

    /** Answers of one fan in a season and competition, each with its question, oldest deadline first. */
    private fun fanAnswers(server: StandInServer, fan: String, season: String, competition: String): List<Pair<JsonObject, JsonObject>> {
        val questions = questions(server).map { it.asJsonObject }.associateBy { it.str("id") }
        return answers(server).map { it.asJsonObject }.filter { it.str("fanId") == fan }.mapNotNull { answer ->
            val question = questions[answer.getAsJsonObject("questionDetails").str("questionId")] ?: return@mapNotNull null
            if (question.str("season") != season || question.str("competitionId") != competition) null
            else answer.apply { addProperty("status", status(question, answer.str("answerId")!!)) } to question
        }.sortedBy { parseDate(it.second.str("validTo")) }
    }

    /**
     * correct / incorrect / pending counts; streak = correct results in a row up to the latest settled one;
     * stars = rounds in which every prediction came true (at most 5).
     */
    private fun summary(answers: List<Pair<JsonObject, JsonObject>>, withBreakdown: Boolean): JsonObject {
        val statuses = answers.map { it.first.str("status") }
        val settled = statuses.filter { it != "PENDING" }
        val byRound = answers.groupBy { it.second.get("round").asInt.toString() }
        return JsonObject().apply {
            addProperty("correct", statuses.count { it == "CORRECT" })
            addProperty("incorrect", statuses.count { it == "INCORRECT" })
            addProperty("pending", statuses.count { it == "PENDING" })
            addProperty("streak", settled.takeLastWhile { it == "CORRECT" }.size)
            addProperty("stars", minOf(5, byRound.values.count { r -> r.all { it.first.str("status") == "CORRECT" } }))
            if (withBreakdown) {
                add("rounds", JsonObject().apply { byRound.forEach { (round, list) -> add(round, summary(list, false)) } })
                add("months", JsonObject().apply {
                    answers.groupBy { month(it.second) }.forEach { (m, list) -> add(m.toString(), summary(list, false)) }
                })
            }
        }
    }

    private fun month(question: JsonObject): Int =
        Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { time = parseDate(question.str("validTo")) ?: Date() }.get(Calendar.MONTH) + 1

    private fun userSummary(server: StandInServer, fan: String, season: String, competition: String): JsonObject {
        val answers = fanAnswers(server, fan, season, competition)
        return JsonObject().apply {
            addProperty("id", fan)
            add("summary", summary(answers, true))
            add("answers", JsonArray().apply { answers.forEach { add(it.first) } })
        }
    }

    // ---------------------------------------------------------------- leaderboard

    /** Names of a fan: the account's (FanScore account stand-in), else stubs/data/fanscore-leaderboard/users.json. */
    private fun profile(server: StandInServer, fan: String): JsonObject =
        server.data("fanscore", "users")?.asJsonArray?.map { it.asJsonObject }?.firstOrNull { it.str("id") == fan }
            ?: server.data(LEADERBOARD, "users")?.asJsonObject?.getAsJsonObject(fan) ?: JsonObject()

    /**
     * Ranks the fans (all who answered, or [members]) by correct predictions in the season and competition,
     * within one round or month when given; equal points share a rank.
     */
    private fun rankings(
        server: StandInServer, fan: String?, season: String, competition: String,
        round: String? = null, month: String? = null, members: List<String>? = null, start: Int = 0, end: Int = Int.MAX_VALUE
    ): JsonObject {
        val fans = members ?: answers(server).map { it.asJsonObject.str("fanId")!! }.distinct()
        val points = fans.associateWith { f ->
            fanAnswers(server, f, season, competition).count { (answer, question) ->
                answer.str("status") == "CORRECT" &&
                    (round == null || question.get("round").asInt.toString() == round) &&
                    (month == null || month(question).toString() == month)
            }
        }
        val ordered = fans.sortedWith(compareByDescending<String> { points[it] }.thenBy { it })
        fun row(f: String) = JsonObject().apply {
            val profile = profile(server, f)
            addProperty("id", f)
            listOf("firstName", "lastName", "screenName", "profilePicture").forEach { add(it, profile.get(it) ?: JsonNull.INSTANCE) }
            addProperty("rank", 1 + points.values.count { it > (points[f] ?: 0) })
            addProperty("userType", profile.str("userType") ?: "FAN")
        }
        val page = ordered.drop(start).take(maxOf(0, minOf(end, ordered.size) - start))
        return JsonObject().apply {
            add("user", row(fan ?: ""))
            add("leaderboard", JsonObject().apply {
                addProperty("size", page.size)
                add("users", JsonArray().apply { page.forEach { add(row(it)) } })
            })
        }
    }

    private fun leaderboard(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        // v1/clients/{c}/leaderboards/season/{s}/competition/{comp}[/round/{r} | /month/{m}]
        val p = request.path.trim('/').split('/')
        if (p.size < 8 || p[3] != "leaderboards" || request.method != "GET") return null
        val fan = fanId(request) ?: return error(401, "Unauthorized")
        val start = request.query["start"]?.toIntOrNull() ?: 0
        val end = request.query["end"]?.toIntOrNull() ?: Int.MAX_VALUE
        return ok(rankings(server, fan, p[5], p[7], round = p.getOrNull(9)?.takeIf { p[8] == "round" },
            month = p.getOrNull(9)?.takeIf { p[8] == "month" }, start = start, end = end))
    }

    // ---------------------------------------------------------------- leagues

    private fun allLeagues(server: StandInServer): JsonArray = server.data(LEAGUES, "leagues")?.asJsonArray ?: JsonArray()

    private fun activeSeason(server: StandInServer): Pair<String, String>? {
        val season = metadata(server).getAsJsonArray("seasons").map { it.asJsonObject }.lastOrNull { it.get("active").asBoolean } ?: return null
        val competition = season.getAsJsonArray("competitions").map { it.asJsonObject }.firstOrNull { it.get("active").asBoolean } ?: return null
        return season.str("id")!! to competition.str("id")!!
    }

    private fun leagueModel(server: StandInServer, league: JsonObject, fan: String, season: String? = null, competition: String? = null): JsonObject {
        val (s, c) = if (season != null && competition != null) season to competition else activeSeason(server) ?: ("" to "")
        val members = league.getAsJsonArray("members").map { it.asString }
        return JsonObject().apply {
            listOf("id", "name", "pin", "ownerId").forEach { add(it, league.get(it)) }
            add("rankings", rankings(server, fan, s, c, members = members))
        }
    }

    private fun body(request: StandInServer.Request): JsonObject? =
        try { JsonParser.parseString(request.body).asJsonObject } catch (e: Exception) { null }

    private fun leagues(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        val p = request.path.trim('/').split('/')
        val fan = fanId(request) ?: return error(401, "Unauthorized")
        val all = allLeagues(server)
        val leagues = all.map { it.asJsonObject }
        when {
            // POST v1/leagues/create?clientId=
            p == listOf("v1", "leagues", "create") && request.method == "POST" -> {
                val name = body(request)?.str("name")?.trim().orEmpty()
                if (name.isEmpty()) return error(400, "name missing")
                val clientId = request.query["clientId"].orEmpty()
                if (leagues.any { it.str("clientId") == clientId && it.str("name").equals(name, ignoreCase = true) }) {
                    return error(409, "League name already exists")
                }
                val league = JsonObject().apply {
                    addProperty("id", (leagues.mapNotNull { it.str("id")?.toIntOrNull() }.maxOrNull() ?: 0).plus(1).toString())
                    addProperty("name", name)
                    addProperty("pin", newPin(leagues))
                    addProperty("ownerId", fan)
                    addProperty("clientId", clientId)
                    add("members", JsonArray().apply { add(fan) })
                }
                all.add(league)
                server.save(LEAGUES, "leagues", all)
                return ok(leagueModel(server, league, fan))
            }
            // POST v1/leagues/join {pin}
            p == listOf("v1", "leagues", "join") && request.method == "POST" -> {
                val pin = body(request)?.str("pin")?.trim().orEmpty()
                val league = leagues.firstOrNull { it.str("pin").equals(pin, ignoreCase = true) } ?: return error(404, "League not found")
                val members = league.getAsJsonArray("members")
                if (members.none { it.asString == fan }) members.add(fan)
                server.save(LEAGUES, "leagues", all)
                return ok(leagueModel(server, league, fan))
            }
            // PUT v1/leagues/{id} {name}
            p.size == 3 && p[0] == "v1" && p[1] == "leagues" && request.method == "PUT" -> {
                val league = leagues.firstOrNull { it.str("id") == p[2] } ?: return error(404, "League not found")
                if (league.str("ownerId") != fan) return error(403, "Only the owner can change a league")
                val name = body(request)?.str("name")?.trim().orEmpty()
                if (name.isEmpty()) return error(400, "name missing")
                if (leagues.any { it !== league && it.str("clientId") == league.str("clientId") && it.str("name").equals(name, ignoreCase = true) }) {
                    return error(409, "League name already exists")
                }
                league.addProperty("name", name)
                server.save(LEAGUES, "leagues", all)
                return ok(leagueModel(server, league, fan))
            }
            // GET v1/clients/{c}/leagues/competition/{comp}/season/{s}
            p.size == 8 && p[1] == "clients" && p[3] == "leagues" && request.method == "GET" -> {
                val mine = leagues.filter { l -> l.str("clientId") == p[2] && l.getAsJsonArray("members").any { it.asString == fan } }
                return ok(JsonArray().apply { mine.forEach { add(leagueModel(server, it, fan, p[7], p[5])) } })
            }
        }
        return null
    }

    /** Six letters and digits no league holds yet, derived from the league count. */
    private fun newPin(leagues: List<JsonObject>): String {
        val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        var n = leagues.size.toLong() * 7919 + 104729
        while (true) {
            val pin = (1..6).map { alphabet[((n shr (it * 5)) % alphabet.length).toInt()] }.joinToString("")
            if (leagues.none { it.str("pin") == pin }) return pin
            n += 7919
        }
    }

    // ---------------------------------------------------------------- betting and bar

    private fun betting(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        // v1/odds/{client}/opta/{marketIds}
        val p = request.path.trim('/').split('/')
        if (p.size != 5 || p[0] != "v1" || p[1] != "odds" || p[3] != "opta" || request.method != "GET") return null
        val markets = server.data(BETTING, "odds")?.asJsonObject?.getAsJsonObject(p[2]) ?: return error(404, "Unknown betting client")
        return StandInServer.Response(200, JsonObject().apply {
            add("data", JsonObject().apply { p[4].split(',').forEach { add(it, markets.get(it) ?: JsonNull.INSTANCE) } })
        }.toString())
    }

    private fun verifyOdds(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        if (request.path.trim('/') != "v1/odds" || request.method != "GET") return null
        fanId(request) ?: return error(401, "Unauthorized")
        val show = server.data(VERIFY_ODDS, "config")?.asJsonObject?.get("showOdds")?.asBoolean ?: false
        return StandInServer.Response(200, JsonObject().apply { add("data", JsonObject().apply { addProperty("showOdds", show) }) }.toString())
    }

    /** The predictor banner while the fan has open questions left to predict, else the account banner. */
    private fun bar(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        // v1/clients/{c}/bar/season/{s}/competition/{comp}
        val p = request.path.trim('/').split('/')
        if (p.size != 8 || p[3] != "bar" || request.method != "GET") return null
        val fan = fanId(request) ?: return error(401, "Unauthorized")
        val answered = fanAnswers(server, fan, p[5], p[7]).map { it.second.str("id") }.toSet()
        val open = questions(server).map { it.asJsonObject }
            .any { it.str("season") == p[5] && it.str("competitionId") == p[7] && isOpen(it) && it.str("id") !in answered }
        val type = if (open) "PREDICTOR" else "ACCOUNT"
        val banner = server.data(BAR, "banners")?.asJsonObject?.str(type) ?: return error(404, "No banner")
        return StandInServer.Response(200, JsonObject().apply {
            add("data", JsonObject().apply { addProperty("banner", banner); addProperty("type", type) })
        }.toString())
    }
}
