/*
 * Stand-in for the servers the app and its libraries talk to (Opta feeds, Bridge CMS, FanScore, device tags,
 * analytics, Blaze, ...), which can't be had here. ONE small in-process HTTP server on a local port: a request
 * whose path starts with a backend's prefix goes to that backend's handler; what no handler answers is served from
 * the plain JSON data files under stubs/data/<prefix>/ (GET /<prefix>/a/b -> stubs/data/<prefix>/a/b.json).
 * Handlers keep what requests post in [store], which starts as the data files hold.
 */
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class StandInServer(private val dataDir: File = File("stubs/data")) {

    data class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
    )

    data class Response(val status: Int, val body: String, val contentType: String = "application/json", val bytes: ByteArray? = null)

    /** One backend: answers requests under /[prefix]/, or null to fall back to the data files. */
    interface Handler {
        val prefix: String
        fun handle(request: Request, server: StandInServer): Response?

        /** A request on a path from the server's root (a service whose paths start with '/' drops the prefix), or null. */
        fun handleRoot(request: Request, server: StandInServer): Response? = null
    }

    /** The backends' handlers, one line each; a list that requests can read while a test changes it. */
    val handlers: MutableList<Handler> = java.util.concurrent.CopyOnWriteArrayList(listOf(
        OptaHandler(),
        DeviceTagsHandler(),
        AnalyticsHandler(),
        SnowplowCollectorHandler(),
        StaticFilesHandler("images", "image/png"),
        StaticFilesHandler("fonts", "font/ttf"),
        StaticFilesHandler("fanscore-storage", "image/png"),
        *BridgeStandIn.handlers.toTypedArray(),
        BlazeHandler(),
        BlazeAdsHandler(),
        FanScoreHandler(),
        *FanScoreGames.handlers.toTypedArray(),
        StreamHandler(),
        ICAuthProvidersHandler(),
    ))

    private val store = mutableMapOf<String, JsonElement>()
    private var http: HttpServer? = null

    /** The data file stubs/data/[prefix]/[name].json as it stands now (after what requests stored), or null. */
    fun data(prefix: String, name: String): JsonElement? = synchronized(store) {
        store.getOrPut("$prefix/$name") {
            val file = File(dataDir, "$prefix/$name.json")
            if (!file.isFile) return null
            JsonParser.parseString(file.readText())
        }
    }

    fun save(prefix: String, name: String, value: JsonElement) = synchronized(store) { store["$prefix/$name"] = value }

    val baseUrl: String get() = "http://127.0.0.1:${http!!.address.port}"

    /** The base URL of one backend, with a trailing slash, as Retrofit takes it. */
    fun url(prefix: String) = "$baseUrl/$prefix/"

    fun start(port: Int = 0): StandInServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> exchange.use { respond(it) } }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun respond(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val segments = uri.path.trim('/').split('/', limit = 2)
        val prefix = segments[0]
        val rest = segments.getOrElse(1) { "" }
        val request = Request(exchange.requestMethod, rest, query, headers, body)
        val response = try {
            handlers.firstOrNull { it.prefix == prefix }?.handle(request, this)
                ?: handlers.firstNotNullOfOrNull { it.handleRoot(request.copy(path = uri.path.trim('/')), this) }
                ?: data(prefix, rest)?.let { Response(200, it.toString()) }
                ?: Response(404, """{"error":"not found"}""")
        } catch (e: Exception) {
            Response(500, """{"error":"${e.message}"}""")
        }
        val bytes = response.bytes ?: response.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }
}

/** The fields of a form-encoded request body. */
fun form(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
    val (k, v) = it.split('=', limit = 2)
    URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
}

/** Runs the stand-in server on its own: `main [port]`. */
fun main(args: Array<String>) {
    val server = StandInServer().start(args.firstOrNull()?.toInt() ?: 8089)
    println("stand-in server at ${server.baseUrl}")
}
