/*
 * Stand-in for the CDNs the app downloads plain files from: images (media and crests), fonts and FanScore's
 * storage (the predictor's team crests). Serves the files under stubs/data/<prefix>/ by name; query parameters
 * such as width or format are ignored.
 */
package stubs.server

import java.io.File

class StaticFilesHandler(override val prefix: String, private val contentType: String) : StandInServer.Handler {

    override fun handle(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        if (request.method != "GET") return null
        val file = File("stubs/data/$prefix", request.path.substringAfterLast('/'))
        if (!file.isFile) return StandInServer.Response(404, "")
        return StandInServer.Response(200, "", contentType, file.readBytes())
    }
}
