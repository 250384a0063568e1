/*
 * Stand-in for the analytics collector (ICAnalytics' AnalyticsService) and the Snowplow collector
 * (tracker2's Snowplow handler): each stores the events it is posted, per client, under
 * analytics/events/<clientId> and snowplow/events, readable back with a GET of the same path.
 * The analytics collector refuses posts without the X-API-KEY and X-REALM credentials. Its service
 * posts to /v1/{clientId}/events from the server's root, so it is answered there too.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonParser

class AnalyticsHandler : StandInServer.Handler {
    override val prefix = "analytics"

    override fun handleRoot(request: StandInServer.Request, server: StandInServer) = handle(request, server)

    override fun handle(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        // v1/{clientId}/events
        val parts = request.path.trim('/').split('/')
        if (parts.size != 3 || parts[0] != "v1" || parts[2] != "events") return null
        val name = "events/${parts[1]}"
        return when (request.method) {
            "POST" -> {
                if (request.headers["x-api-key"].isNullOrEmpty() || request.headers["x-realm"].isNullOrEmpty()) {
                    return StandInServer.Response(401, """{"error":{"code":"unauthorised"},"message":"missing credentials"}""")
                }
                val events = JsonParser.parseString(request.body).asJsonObject.getAsJsonArray("events")
                    ?: return StandInServer.Response(400, """{"error":{"code":"invalid_request"},"message":"events required"}""")
                // A new array each time: a reader of the stored one never sees it change under it.
                val stored = server.data(prefix, name)?.asJsonArray?.deepCopy() ?: JsonArray()
                events.forEach { stored.add(it) }
                server.save(prefix, name, stored)
                StandInServer.Response(202, "{}")
            }
            "GET" -> StandInServer.Response(200, (server.data(prefix, name) ?: JsonArray()).toString())
            else -> null
        }
    }
}

class SnowplowCollectorHandler : StandInServer.Handler {
    override val prefix = "snowplow"

    override fun handle(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        if (request.path.trim('/') != "com.snowplowanalytics.snowplow/tp2") return null
        return when (request.method) {
            "POST" -> {
                val payloads = JsonParser.parseString(request.body).asJsonObject.getAsJsonArray("data")
                val stored = server.data(prefix, "events")?.asJsonArray?.deepCopy() ?: JsonArray()
                payloads.forEach { stored.add(it) }
                server.save(prefix, "events", stored)
                StandInServer.Response(200, "{}")
            }
            "GET" -> StandInServer.Response(200, (server.data(prefix, "events") ?: JsonArray()).toString())
            else -> null
        }
    }
}
