package com.ixsafen.blazesdk

import android.app.Application
import com.ixsafen.blazesdk.features.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazeCustomNativeAdTest {
    private val ad = BlazeGoogleCustomNativeAdModel(
        content = BlazeGoogleCustomNativeAdModel.Content.Video("http://127.0.0.1:1/ad.mp4"),
        cta = null,
        title = "Sponsor",
    )

    private fun setHandler(handler: BlazeGoogleCustomNativeAdsHandler?) =
        BlazeSDK::class.java.getDeclaredField("googleCustomNativeAdsHandler").apply { isAccessible = true }.set(BlazeSDK, handler)

    @After
    fun tearDown() = setHandler(null)

    private fun load(index: Int): BlazePlayableItem? {
        var result: BlazePlayableItem? = null
        runBlocking { CustomNativeAdLoadJob(BlazeAdRequestData(null), index, "every 3 moments", false) { result = it }.load() }
        return result
    }

    @Test
    fun theAppsHandlerSuppliesTheAdWhichBecomesAnAdItemOfThePlayer() {
        setHandler(object : BlazeGoogleCustomNativeAdsHandler {
            override suspend fun provideAd(adRequestData: BlazeAdRequestData) = ad
            override fun onAdEvent(eventType: BlazeGoogleCustomNativeAdsHandler.EventType, adModel: BlazeGoogleCustomNativeAdModel) {}
        })
        val item = load(2)!!
        assertSame(ad, (item.type as CustomNativeAdItem).ad)
        assertEquals("http://127.0.0.1:1/ad.mp4", (item.content as VideoContent).url)
        assertEquals(2, ad.adIndex)
        assertEquals("every 3 moments", ad.adInsertionLogicForAnalytics)
    }

    @Test
    fun withNoHandlerOrAFailingOneThereIsNoAd() {
        assertNull(load(0))
        setHandler(object : BlazeGoogleCustomNativeAdsHandler {
            override suspend fun provideAd(adRequestData: BlazeAdRequestData): BlazeGoogleCustomNativeAdModel = error("no fill")
            override fun onAdEvent(eventType: BlazeGoogleCustomNativeAdsHandler.EventType, adModel: BlazeGoogleCustomNativeAdModel) {}
        })
        assertNull(load(0))
    }
}
