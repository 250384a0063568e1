/*
 * Stand-in routing: points the placeholder backend hosts that the app's resources name (*.example) at the
 * in-process stand-in server. Installed as an OkHttp interceptor (e.g. through network2 ICNetwork.init's
 * interceptors) by tests and the start command; without it the hosts stay as the code names them.
 * A route maps a host suffix to a path prefix on the server; "{sub}" stands for the host's first label,
 * so "green4.auth.example" with "auth.example" -> "icauth/{sub}" goes to /icauth/green4/.
 * SDK singletons keep the HTTP client they were first built with, so a redirect made for one test may serve a later
 * one: when its own server is stopped, it goes to the running server of any other redirect.
 */
package stubs.server

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class StandInRedirect(
    private val baseUrl: () -> String,
    private val routes: Map<String, String>
) : Interceptor {

    init {
        synchronized(targets) { targets.add(baseUrl) }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        val route = routes.entries.firstOrNull { host == it.key || host.endsWith("." + it.key) }
            ?: return chain.proceed(request)
        val prefix = route.value.replace("{sub}", host.substringBefore('.'))
        val running = synchronized(targets) { listOf(baseUrl) + targets }
            .firstNotNullOfOrNull { runCatching { it() }.getOrNull() } ?: return chain.proceed(request)
        val target = running.toHttpUrl()
        val url = request.url.newBuilder()
            .scheme(target.scheme).host(target.host).port(target.port)
            .encodedPath("/" + prefix + request.url.encodedPath)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    private companion object {
        val targets = mutableListOf<() -> String>()
    }
}
