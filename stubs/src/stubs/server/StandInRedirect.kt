/*
 * Stand-in routing: points the placeholder backend hosts that the app's resources name (*.example) at the
 * in-process stand-in server. Installed as an OkHttp interceptor (e.g. through network2 ICNetwork.init's
 * interceptors) by tests and the start command; without it the hosts stay as the code names them.
 * A route maps a host suffix to a path prefix on the server; "{sub}" stands for the host's first label,
 * so "green4.auth.example" with "auth.example" -> "icauth/{sub}" goes to /icauth/green4/.
 */
package stubs.server

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class StandInRedirect(
    private val baseUrl: () -> String,
    private val routes: Map<String, String>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        val route = routes.entries.firstOrNull { host == it.key || host.endsWith("." + it.key) }
            ?: return chain.proceed(request)
        val prefix = route.value.replace("{sub}", host.substringBefore('.'))
        val target = baseUrl().toHttpUrl()
        val url = request.url.newBuilder()
            .scheme(target.scheme).host(target.host).port(target.port)
            .encodedPath("/" + prefix + request.url.encodedPath)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
