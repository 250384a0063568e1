/*
 * Robolectric test of AdTrackingController's pixel firing and of its pause and resume events.
 * setUp starts a StandInServer and installs a native-ads handler that supplies no ads but records
 * every event type it is given. ad builds a model whose two tracking pixels point at the server's
 * "blaze-ads" paths, with the ad id in the query. hits waits until the server's count of recorded
 * pixel requests settles, then returns each one as "path?ad". The test drives the controller
 * directly through two ads and a pause and resume.
 */
package com.ixsafen.blazesdk

import android.app.Application
import com.ixsafen.blazesdk.features.ads.custom_native.AdTrackingController
import com.ixsafen.blazesdk.features.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeTrackingPixel.PixelAdsEvents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazeAdTrackingTest {
    private lateinit var server: StandInServer
    /**
     * Events are kept in the order they arrive, and the final assertion depends on that order.
     */
    private val events = mutableListOf<BlazeGoogleCustomNativeAdsHandler.EventType>()

    @Before
    fun setUp() {
        server = StandInServer().start()
        BlazeSDK.setGoogleCustomNativeAdsHandler(object : BlazeGoogleCustomNativeAdsHandler {
            // No ad is ever supplied; the test calls prepareForAd itself.
            override suspend fun provideAd(adRequestData: BlazeAdRequestData): BlazeGoogleCustomNativeAdModel? = null
            override fun onAdEvent(eventType: BlazeGoogleCustomNativeAdsHandler.EventType, adModel: BlazeGoogleCustomNativeAdModel) {
                events += eventType
            }
        })
    }

    @After
    fun tearDown() = server.stop()

    private fun ad(id: String) = BlazeGoogleCustomNativeAdModel(
        content = BlazeGoogleCustomNativeAdModel.Content.Image(server.url("blaze") + "media/page.png", 5),
        cta = null,
        trackingPixels = listOf(
            BlazeTrackingPixel(PixelAdsEvents.OPENED_AD, server.url("blaze-ads") + "pixel/opened?ad=$id"),
            BlazeTrackingPixel(PixelAdsEvents.AD_PAGE_START, server.url("blaze-ads") + "pixel/start?ad=$id"),
        ),
    )

    /**
     * This polls every 200 ms for up to 5 s and stops once two reads in a row agree on a count
     * above zero. For example, reads of 0, 2, 3 and 3 stop at the second 3, and if no hit arrives
     * the loop simply runs out.
     */
    private fun hits(): List<String> {
        val end = System.currentTimeMillis() + 5_000
        var seen = 0
        while (System.currentTimeMillis() < end) {
            // Missing data or a missing array counts as zero hits.
            val now = server.data("blaze-ads", "pixels")?.asJsonArray?.size() ?: 0
            if (now == seen && now > 0) break
            seen = now
            Thread.sleep(200)
        }
        return server.data("blaze-ads", "pixels")?.asJsonArray
            ?.map { it.asJsonObject.let { hit -> hit["path"].asString + "?" + hit["query"].asJsonObject["ad"].asString } }.orEmpty()
    }

    @Test
    fun eachPixelOfAnAdFiresOnceAndANewAdStartsAfresh() {
        val tracker = AdTrackingController()
        tracker.prepareForAd(ad("a"))
        // After fireAndMarkPixelAsFired, getPixel for the same event returns null, as the check
        // below shows.
        tracker.getPixel(PixelAdsEvents.OPENED_AD)?.let { tracker.fireAndMarkPixelAsFired(it) }
        tracker.findPixel(PixelAdsEvents.AD_PAGE_START)?.let { tracker.firePixel(it) }
        assertNull(tracker.getPixel(PixelAdsEvents.OPENED_AD))
        // The ad has no AD_PAGE_COMPLETE pixel, so getPixel gives null for it too.
        assertNull(tracker.getPixel(PixelAdsEvents.AD_PAGE_COMPLETE))
        // Preparing ad "b" makes the OPENED_AD pixel available again, now with ad=b in its query.
        tracker.prepareForAd(ad("b"))
        tracker.getPixel(PixelAdsEvents.OPENED_AD)?.let { tracker.fireAndMarkPixelAsFired(it) }
        // The hits are sorted because their arrival order is not fixed. There are three in all,
        // since no start pixel is fired for ad "b".
        assertEquals(listOf("pixel/opened?a", "pixel/opened?b", "pixel/start?a"), hits().sorted())

        tracker.pauseTracking()
        tracker.resumeTracking()
        // The list must hold exactly one PAUSED followed by one RESUMED, with no other events from
        // the firing above.
        assertEquals(listOf(BlazeGoogleCustomNativeAdsHandler.EventType.PAUSED, BlazeGoogleCustomNativeAdsHandler.EventType.RESUMED), events)
    }
}
