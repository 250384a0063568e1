/*
 * Gives the video tests a single start and stop for the video libraries, with their backend hosts
 * routed to a freshly started test server. start swaps Rx's io and main-thread schedulers for
 * trampoline, then brings up the network, ICAuth logged out, ICStreamVideo and, when asked,
 * ICStreamSdk, then the v1 network and ICYouTube. stop shuts the server and restores Rx. A test
 * may call start again after setUp, and that stops the previous server first.
 */
package com.cysanix.video

import android.app.Application
import com.cysanix.auth.ICAuth
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.network.core.ICNetwork as ICNetworkV1
import com.cysanix.network2.core.ICNetwork
import com.cysanix.utils.json.defaultKtParser
import com.cysanix.video.stream.core.ICStreamSdk
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.youtube.v2.ICYouTube
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import stubs.server.StandInRedirect
import stubs.server.StandInServer

/**
 * The video libraries' start as a host app makes it (network, ICAuth with the stream login, ICStreamVideo,
 * optionally ICStreamSdk, ICYouTube), with the backend hosts routed to a fresh stand-in server. Rx runs
 * synchronously so results are there when a call returns.
 */
object VideoTestEnv {
    lateinit var server: StandInServer

    /**
     * The base url lambda is read on each request, so this one interceptor follows whichever
     * server the latest start created; each host maps to a path prefix on that server.
     */
    private val redirect = StandInRedirect({ server.baseUrl }, linkedMapOf(
        "stream.auth.example" to "stream",
        "stream-api.videofeeds.example" to "stream",
        "stream-drm.videofeeds.example" to "stream/drm",
        "stream-session.videofeeds.example" to "stream/ksession",
        "cloudmatrix.videofeeds.example" to "stream/cloudmatrix",
        "feeds.videofeeds.example" to "feeds",
        "img.videofeeds.example" to "images"
    ))

    fun start(app: Application, withSdk: Boolean = false) {
        // Starting again, as the SDK test does after setUp, does not leave the earlier server
        // running.
        if (::server.isInitialized) server.stop()
        server = StandInServer().start()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        ICNetwork.init(app.cacheDir, listOf(redirect), defaultKtParser.asConverterFactory("application/json".toMediaType()))
        ICAuth.init(app, linkedMapOf(ICAuthProvider.STREAM to emptyList()))
        // Clears a login left from an earlier test; any error from the logout is ignored so setup
        // goes on.
        ICAuth.logout().onErrorComplete().blockingAwait()
        ICStreamVideo.init(app, "club-1", false, "1234", "https://stream-session.videofeeds.example/", 10, true, false, true)
        // Reset here, so an SDK start from a previous test does not carry over when withSdk is
        // false.
        ICStreamSdk.isInitialised = false
        if (withSdk) {
            ICStreamSdk.init(app, "https://player.videofeeds.example/", "cfg-1", "1234",
                "https://cloudmatrix.videofeeds.example/", "cm-user", "cm-key", "club-target",
                "https://stream-session.videofeeds.example/")
        }
        // ICStreamVideo.init sets up the network library afresh; the routing goes on after it.
        ICNetworkV1.init(app, interceptors = listOf(redirect))
        ICYouTube.init("client-1", "yt-api-key")
    }

    fun login(email: String = "fan@club.example", password: String = "season-pass") {
        // blockingGet throws if the login fails, so a test fails at this point rather than later.
        ICAuth.login(email, password).blockingGet()
    }

    fun stop() {
        server.stop()
        // Restores the default schedulers so later tests do not keep the trampoline.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }
}
