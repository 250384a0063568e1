/*
 * Checks CoilImageAdapter against the shared test server. A direct load returns a drawable for an
 * existing image and null for a missing one, and the Compose AsyncImageLayout shows its failure
 * layout for a missing image. load runs the suspending loadImage on the IO dispatcher while
 * AppTestEnv.await waits for completion. ICImageLoaderCompose is initialised with the same adapter
 * before the composable uses it.
 */
package com.cysanix.images

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.SideEffect
import androidx.test.core.app.ApplicationProvider
import com.cysanix.images.coil.CoilImageAdapter
import com.cysanix.images.models.ImageLoaderParams
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout
import android.graphics.drawable.Drawable
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.fensatro.app.AppTestEnv
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.SharedStandInServer

@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoilImageAdapterTest {

    private val server = SharedStandInServer.server
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each URL is the server's images path followed by a file name, with bridge-image resizing
     * turned off.
     */
    private fun params(name: String) =
        ImageLoaderParams(data = ImageModel.URL(server.url("images") + name), resizeBridgeImages = false)

    /** Coil finishes its requests on the main thread, so it is kept turning while the load runs. */
    private fun load(adapter: CoilImageAdapter, params: ImageLoaderParams): Drawable? {
        // The load runs on the IO dispatcher so the test thread stays free to keep the main thread
        // turning in await. getCompleted throws unless the Deferred has finished, so it comes
        // after await.
        val result = GlobalScope.async(Dispatchers.IO) { adapter.loadImage(app, params) }
        AppTestEnv.await { result.isCompleted }
        return result.getCompleted()
    }

    @Test
    fun loadsImagesThroughCoilAndShowsTheFailureLayoutForMissingOnes() {
        val adapter = CoilImageAdapter(app)
        ICImageLoaderCompose.init(adapter)
        assertNotNull(load(adapter, params("crest.png")))
        assertNull(load(adapter, params("missing.png")))

        // SideEffect runs once the failure layout has been composed, and it sets the flag that
        // await polls.
        var failureShown = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AsyncImageLayout(
                url = server.url("images") + "missing.png",
                resizeBridgeImages = false,
                imageParameters = ImageParameters(contentDescription = "Crest"),
                onFailureLayout = { SideEffect { failureShown = true } }
            )
        }
        assertTrue(AppTestEnv.await { failureShown })
    }
}
