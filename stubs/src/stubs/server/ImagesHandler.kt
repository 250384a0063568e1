/*
 * Stand-in for the image CDNs the app loads pictures from (media and crest images): serves the PNG files
 * under stubs/data/images/ by name; query parameters such as width or format are ignored.
 */
package stubs.server

import java.io.File

class ImagesHandler(private val dir: File = File("stubs/data/images")) : StandInServer.Handler {
    override val prefix = "images"

    override fun handle(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        if (request.method != "GET") return null
        val file = File(dir, request.path.substringAfterLast('/'))
        if (!file.isFile) return StandInServer.Response(404, "")
        return StandInServer.Response(200, "", "image/png", file.readBytes())
    }
}
