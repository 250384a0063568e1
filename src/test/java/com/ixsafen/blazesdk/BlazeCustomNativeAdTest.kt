/*
 * Covers custom native ads: CustomNativeAdLoadJob gives no item when no handler is set or the
 * handler throws, and StoriesActivity fits an app-provided ad into a story's ad slot. The handler
 * lives in a private BlazeSDK field that setHandler writes by reflection, and tearDown clears it
 * so no handler carries into the next test. The story test drives the real activity through
 * Robolectric, sets one fixed-page ad slot through appConfig and holds the ad back with a
 * CompletableDeferred, so it can check the player before and after the ad arrives and across a
 * recreation. Analytics actions and ad events land in one list so their names can be checked
 * together.
 */
package com.ixsafen.blazesdk

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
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
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.fensatro.app.AppTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
    /**
     * Reflection writes the googleCustomNativeAdsHandler field directly on the BlazeSDK object;
     * passing null removes any handler.
     */
    private fun setHandler(handler: BlazeGoogleCustomNativeAdsHandler?) =
        BlazeSDK::class.java.getDeclaredField("googleCustomNativeAdsHandler").apply { isAccessible = true }.set(BlazeSDK, handler)

    /**
     * Only the story test starts a server, so this stays null elsewhere and tearDown stops it only
     * when set.
     */
    private var server: StandInServer? = null

    @After
    fun tearDown() {
        setHandler(null)
        server?.stop()
    }

    /**
     * Runs the load job to completion through runBlocking and returns what its callback received,
     * or null when the callback never gave an item.
     */
    private fun load(index: Int): BlazePlayableItem? {
        var result: BlazePlayableItem? = null
        runBlocking { CustomNativeAdLoadJob(BlazeAdRequestData(null), index, "every 3 moments", false) { result = it }.load() }
        return result
    }

    @Test
    fun withNoHandlerOrAFailingOneThereIsNoAd() {
        // No handler has been set yet, so the job yields no item.
        assertNull(load(0))
        setHandler(object : BlazeGoogleCustomNativeAdsHandler {
            // provideAd throws through error(), so the job must absorb the failure and still yield
            // no ad; the load call does not throw.
            override suspend fun provideAd(adRequestData: BlazeAdRequestData): BlazeGoogleCustomNativeAdModel = error("no fill")
            override fun onAdEvent(eventType: BlazeGoogleCustomNativeAdsHandler.EventType, adModel: BlazeGoogleCustomNativeAdModel) {}
        })
        assertNull(load(0))
    }

    @Test
    fun aStoryShowsTheAdOfTheHandlerTheAppSetInItsAdSlotAndSendsItsAdEvents() {
        server = BlazeTestServer.start()
        // A synchronized list, since the delegate and the ad handler may add to it from threads
        // other than the test's.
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
        // The slot targets ad position 1 and is active from one minute before now to one minute
        // after, so the test runs inside its window.
        val slot = StoryAdsConfig(FixedPagesIndex(listOf(1)), Date(now - 60_000), Date(now + 60_000))
        // appConfig is replaced after init so that its ads configuration holds just this one story
        // slot and an empty second list.
        BlazeSDK.appConfig = BlazeSDK.appConfig!!.copy(adsConfigurations = AdsConfigurations(listOf(slot), emptyList()))
        // provideAd suspends on this deferred, so the ad stays loading until the test completes
        // it.
        val adGiven = CompletableDeferred<Unit>()
        BlazeSDK.setGoogleCustomNativeAdsHandler(object : BlazeGoogleCustomNativeAdsHandler {
            override suspend fun provideAd(adRequestData: BlazeAdRequestData) = adGiven.await().let {
                BlazeGoogleCustomNativeAdModel(BlazeGoogleCustomNativeAdModel.Content.Image(server!!.url("blaze") + "media/page.png", 5), cta = null)
            }
            override fun onAdEvent(eventType: BlazeGoogleCustomNativeAdsHandler.EventType, adModel: BlazeGoogleCustomNativeAdModel) { heard += eventType.name }
        })
        // The safe call turns off the first-time slide only if the theme has one;
        // FIXED_PAGES_INDEX matches the kind of slot set above, and storyId opens story-p1.
        val args = StoriesActivityArgs(
            theme = StoryPlayerTheme().apply { firstTimeSlide?.isActive = false }, entryId = "stories-player", broadcasterId = "stories-player",
            analyticsLabel = "stories-player", widgetType = null, storyStartTrigger = EventStartTrigger.WIDGET,
            storiesAdsConfigType = BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX, storyId = "story-p1",
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), StoriesActivity::class.java).putExtra("StoriesActivityArgs", args)
        // The activity is only created at this point, so the view model exists and can be paused
        // before start and resume.
        val activity = Robolectric.buildActivity(StoriesActivity::class.java, intent).create()
        val vm = ViewModelProvider(activity.get())[StoryPlayerViewModel::class.java]
        vm.forcePausePlayer() // holds each page from the first, so only the taps move the player
        // single() fails unless the fragment manager holds exactly one fragment, which must be a
        // StoriesFragment.
        var screen = activity.start().postCreate(null).resume().visible().get().supportFragmentManager.fragments.single() as StoriesFragment
        // Looks up the holder at adapter position 0 in the view pager's inner RecyclerView on
        // every call, so it keeps working after recreation replaces the views, and gives null
        // while nothing is bound.
        fun page() = ((screen.binding!!.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as? StoryItemViewHolder)?.binding
        assertTrue(AppTestEnv.await { vm.currentPlayable != null && page() != null })
        // Tapping the next area moves from the first page to story-p1-p1, the second page, at
        // progress index 1.
        page()!!.nextArea.performClick()
        assertTrue(AppTestEnv.await { vm.currentPlayable?.id == "story-p1-p1" && page()?.multipleProgress?.currentIndex == 1 })
        // A rotation while the ad still loads shows the story as it was: its two pages, no blank ad slot.
        screen = activity.recreate().get().supportFragmentManager.fragments.single() as StoriesFragment
        assertTrue(AppTestEnv.await { page()?.multipleProgress?.bars?.size == 2 })
        // While the ad is pending, the playlist holds no Placeholder entry.
        assertTrue(vm.playlist.none { it.type is Placeholder })
        // The first bar is kept so that its replacement can be detected by identity.
        val bar = page()!!.multipleProgress.bars.first()
        // The ad loads into the story's second slot while its second page plays: the story is shown again (its bars
        // rebuilt) and the bar stays on that page of the story's two.
        adGiven.complete(Unit)
        // The ad fills playlist index 1, and a first bar that is a different object shows the
        // story view was rebuilt.
        assertTrue(AppTestEnv.await { vm.playlist.getOrNull(1)?.type is CustomNativeAdItem && page()?.multipleProgress?.bars?.firstOrNull().let { it != null && it !== bar } })
        assertEquals("story-p1-p1", vm.currentPlayable?.id)
        assertEquals(2, page()!!.multipleProgress.bars.size)
        assertEquals(1, page()!!.multipleProgress.currentIndex)
        // Previous goes back to the ad page, which has its own bar, and sends its ad events.
        page()!!.previousArea.performClick()
        // The cast fails the test if the previous tap did not land on the ad item.
        val ad = (vm.currentPlayable?.type as CustomNativeAdItem).ad
        // heard.toString() is the failure message, so the events actually received show up when
        // the check fails.
        assertTrue(heard.toString(), AppTestEnv.await { heard.containsAll(listOf("OPENED_AD", "AD_PAGE_START", "AD_VIEW")) })
        assertTrue(AppTestEnv.await { page()?.multipleProgress?.bars?.size == 1 })
        // The ad is the first one shown, and its analytics insertion logic is the cache key built
        // from the same slot.
        assertEquals(0, ad.adIndex)
        assertEquals(AdCacheKeys.createKey(slot), ad.adInsertionLogicForAnalytics)
    }
}
