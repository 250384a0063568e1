package com.ixsafen.blazesdk

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.models.BlazeAnalyticsEvent
import com.ixsafen.blazesdk.features.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import com.ixsafen.blazesdk.features.stories.ui.StoriesActivity
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeWidgetLabel
import com.ixsafen.blazesdk.features.widgets.shared.BlazeGlobalDelegate
import java.util.Collections
import java.util.Date
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.fensatro.app.AppTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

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

    private var server: StandInServer? = null

    @After
    fun tearDown() {
        setHandler(null)
        server?.stop()
    }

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

    @Test
    fun aStoryShowsTheAdOfTheHandlerTheAppSetInItsAdSlotAndSendsItsAdEvents() {
        server = BlazeTestServer.start()
        val heard = Collections.synchronizedList(mutableListOf<String>())
        val done = CompletableFuture<Unit>()
        BlazeSDK.init(BlazeTestServer.API_KEY, globalDelegate = object : BlazeGlobalDelegate {
            override fun onEventTriggered(eventData: BlazeAnalyticsEvent) { heard += eventData.event_action.toString() }
        }, completionBlock = { done.complete(Unit) }, errorBlock = { done.complete(Unit) })
        done.get(20, TimeUnit.SECONDS)
        runBlocking(Dispatchers.IO) {
            StoriesRepositoryImpl.instance.fetchStories(BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("stories-player")), "stories-player")
        }
        val now = System.currentTimeMillis()
        BlazeSDK.appConfig = BlazeSDK.appConfig!!.copy(
            adsConfigurations = AdsConfigurations(listOf(StoryAdsConfig(FixedPagesIndex(listOf(1)), Date(now - 60_000), Date(now + 60_000))), emptyList()),
        )
        BlazeSDK.setGoogleCustomNativeAdsHandler(object : BlazeGoogleCustomNativeAdsHandler {
            override suspend fun provideAd(adRequestData: BlazeAdRequestData) =
                BlazeGoogleCustomNativeAdModel(BlazeGoogleCustomNativeAdModel.Content.Image(server!!.url("blaze") + "media/page.png", 5), cta = null)
            override fun onAdEvent(eventType: BlazeGoogleCustomNativeAdsHandler.EventType, adModel: BlazeGoogleCustomNativeAdModel) { heard += eventType.name }
        })
        val args = StoriesActivityArgs(
            theme = StoryPlayerTheme().apply { firstTimeSlide?.isActive = false }, entryId = "stories-player", broadcasterId = "stories-player",
            analyticsLabel = "stories-player", widgetType = null, storyStartTrigger = EventStartTrigger.WIDGET,
            storiesAdsConfigType = BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX, storyId = "story-p1",
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), StoriesActivity::class.java).putExtra("StoriesActivityArgs", args)
        val screen = Robolectric.buildActivity(StoriesActivity::class.java, intent).setup().get().supportFragmentManager.fragments.single() as StoriesFragment
        // The ad loads into the story's second page and plays after the first.
        assertTrue(heard.toString(), AppTestEnv.await { heard.containsAll(listOf("OPENED_AD", "AD_PAGE_START", "AD_VIEW")) })
        assertTrue(screen.viewModel.playlist.any { it.type is CustomNativeAdItem })
    }
}
