/*
 * Covers the network2 library. It wraps Rx and coroutine results in Resource values, builds
 * Retrofit services through ICNetwork with default and per-service interceptors, and loads images
 * into views through ICImageLoader with the Picasso adapter. The service and image tests use the
 * shared test server's opta and images paths, and AppTestEnv.await waits for the image callbacks.
 */
package com.cysanix.network2

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.cysanix.network2.core.ICNetwork
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.ResourceStatus
import com.cysanix.network2.core.resource.retainDataOnLoadingAndError
import com.cysanix.network2.core.resource.skipLoadingEmission
import com.cysanix.network2.core.resource.toResource
import com.cysanix.network2.core.utils.defaultKtConverterFactory
import com.cysanix.network2.image.adapter.picasso.ICPicassoAdapter
import com.cysanix.network2.image.loader.ICImageLoader
import com.cysanix.network2.image.loader.ImageLoaderBuilder
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.ImageTarget
import com.cysanix.network2.image.loader.load
import com.cysanix.opta.rugbyunion.core.data.network.OptaService
import io.reactivex.Single
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.fensatro.app.AppTestEnv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.SharedStandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Network2Test {

    private val server = SharedStandInServer.server
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun resourcesCarryLoadingThenDataOrTheErrorWithEarlierData() {
        // toResource emits loading carrying the previous data, then success carrying the new
        // value: 1, then 3.
        val ok = Single.just(3).toResource(previousData = 1).toList().blockingGet()
        assertEquals(listOf(Resource.loading(1), Resource.success(3)), ok)

        val failure = IllegalStateException("down")
        // On error the previous data stays alongside the throwable, giving loading(1) followed by
        // error(1, failure).
        val failed = Single.error<Int>(failure).toResource(previousData = 1).toList().blockingGet()
        assertEquals(listOf(Resource.loading(1), Resource.error(1, failure)), failed)

        // retainDataOnLoadingAndError fills the loading item's null data with previousData 4,
        // while the success item keeps its own 5.
        val retained = io.reactivex.Observable.just(Resource.loading<Int>(null), Resource.success(5))
            .retainDataOnLoadingAndError(previousData = 4).toList().blockingGet()
        assertEquals(listOf(4, 5), retained.map { it.data })

        runBlocking {
            val fromFlow = flowOf(7).toResource(previousData = 6).toList()
            assertEquals(listOf(ResourceStatus.LOADING, ResourceStatus.SUCCESS), fromFlow.map { it.status })
            // skipLoadingEmission returns the final Resource of the suspend call: here the error,
            // still carrying previous data 6.
            val suspendFailure: suspend () -> Int = { throw failure }
            assertEquals(Resource.error(6, failure), suspendFailure.toResource(previousData = 6).skipLoadingEmission())
        }
    }

    @Test
    fun servicesShareTheDefaultClientAndAddTheirOwnInterceptors() {
        val seen = mutableListOf<String>()
        // The interceptors passed to init are the defaults for every service. retrofit appends the
        // extra list after them, so one call records "default" then "extra".
        ICNetwork.init(app.cacheDir, listOf(Interceptor { seen += "default"; it.proceed(it.request()) }), defaultKtConverterFactory)
        val extra = Interceptor { seen += "extra"; it.proceed(it.request()) }
        val service = ICNetwork.retrofit(server.url("opta"), listOf(extra)).create(OptaService::class.java)

        val dates = service.matchDates("1008", null, null).blockingGet().data
        assertEquals(listOf("2026-12-06T13:00:00.000Z"), dates)
        assertEquals(listOf("default", "extra"), seen)
        // getService builds a service for the same base URL without extra interceptors. Only
        // non-empty data is required for 1068.
        assertTrue(ICNetwork.getService<OptaService>(server.url("opta")).matchDates("1068", null, null).blockingGet().data.isNotEmpty())
    }

    @Test
    fun loadsAnImageIntoAViewOrReportsTheError() {
        // Picasso becomes the loader adapter before any load call.
        ICImageLoader.init(ICPicassoAdapter(app))
        val view = ImageView(app)
        var loaded = false
        var failed = false
        // Fade-in is off for the crest, and the check below needs the view to end up holding a
        // BitmapDrawable.
        view.load(ImageLoaderBuilder(ImageModel.URL(server.url("images") + "crest.png"), ImageTarget.View(view),
            onImageLoaded = { loaded = true }, fadeInAnimation = false))
        val otherView = ImageView(app)
        // The missing image targets otherView, so view's drawable comes only from the crest load,
        // and only the error callback is watched here.
        view.load(ImageLoaderBuilder(ImageModel.URL(server.url("images") + "missing.png"), ImageTarget.View(otherView),
            onImageError = { failed = true }))

        // Both callbacks must fire before await gives up.
        assertTrue(AppTestEnv.await { loaded && failed })
        assertTrue(view.drawable is BitmapDrawable)
    }
}
