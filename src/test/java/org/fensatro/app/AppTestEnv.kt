package org.fensatro.app

import android.app.Application
import com.cysanix.bridge.core.BridgeTestEnv
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.images.ICImageLoaderCompose
import com.cysanix.images.coil.CoilImageAdapter
import com.cysanix.network2.image.adapter.picasso.ICPicassoAdapter
import com.cysanix.network2.image.loader.ICImageLoader
import org.fensatro.app.features.bridge.FeedBlockComponent
import org.fensatro.app.features.bridge.RelatedContentBlockComponent
import stubs.server.StandInServer
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The init calls App makes for the screens' SDKs (network, analytics, Bridge and its UI, image loaders), pointed at the stand-in server. */
object AppTestEnv {
    val server: StandInServer get() = BridgeTestEnv.server

    private var started = false

    fun start(app: Application) {
        if (started) return
        started = true
        BridgeTestEnv.start(app)
        ICImageLoader.init(ICPicassoAdapter(app))
        ICImageLoaderCompose.init(CoilImageAdapter(app))
        ICBridgeUICompose.init(
            isStage = false,
            userFacingAppName = app.getString(R.string.app_name),
            appUniversalDownloadLink = app.getString(R.string.app_base_url),
            components = listOf(FeedBlockComponent, RelatedContentBlockComponent)
        )
    }

    /**
     * Runs the main thread, its clock moving with the wait (so delayed work, debounces and polling run), until [done]
     * holds: the screens' background loads (stand-in server calls) come back on it.
     */
    fun await(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            if (System.currentTimeMillis() >= end) return false
            Thread.sleep(50)
        }
    }

    /** Makes one backend answer every request with a server error, as when it is down. */
    fun fail(prefix: String) {
        server.handlers.add(0, object : StandInServer.Handler {
            override val prefix = prefix
            override fun handle(request: StandInServer.Request, server: StandInServer) =
                StandInServer.Response(500, "{}")
        })
    }
}
