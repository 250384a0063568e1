/*
 * Stand-in for the ad servers the Blaze players reach: IMA ad tags (VAST documents) and the tracking pixels of
 * custom native ads. Serves the VAST files under stubs/data/blaze-ads/ by name and keeps every ad tag request
 * and pixel hit it receives (stored as "blaze-ads/requests" and "blaze-ads/pixels").
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File

class BlazeAdsHandler : StandInServer.Handler {
    override val prefix = "blaze-ads"

    override fun handle(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        if (request.method != "GET") return null
        val name = request.path.substringAfterLast('/')
        return when {
            request.path.startsWith("vast/") -> {
                record(server, "requests", request)
                val file = File("stubs/data/blaze-ads", "$name.xml")
                if (file.isFile) StandInServer.Response(200, file.readText(), "application/xml")
                else StandInServer.Response(404, "")
            }
            request.path.startsWith("pixel/") -> {
                record(server, "pixels", request)
                StandInServer.Response(200, "", "image/gif")
            }
            else -> null
        }
    }

    private fun record(server: StandInServer, name: String, request: StandInServer.Request) = synchronized(this) {
        val stored = server.data(prefix, name)?.asJsonArray?.deepCopy() ?: JsonArray()
        stored.add(JsonObject().apply {
            addProperty("path", request.path)
            request.headers["user-agent"]?.let { addProperty("userAgent", it) }
            add("query", JsonObject().apply { request.query.forEach { (k, v) -> addProperty(k, v) } })
        })
        server.save(prefix, name, stored)
    }
}
