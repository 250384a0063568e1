package com.ixsafen.blazesdk

import android.app.Application
import android.os.Looper
import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.core.database.BlazeDatabase
import com.ixsafen.blazesdk.core.delegates.BlazePlayerEntryPointDelegate
import com.ixsafen.blazesdk.core.delegates.BlazePlayerEvent
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.features.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerFirstTimeSlide
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeWidgetLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.util.Date
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentsPlayerTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = BlazeTestServer.start()
        val done = CompletableFuture<Unit>()
        BlazeSDK.init(BlazeTestServer.API_KEY, completionBlock = { done.complete(Unit) }, errorBlock = { done.complete(Unit) })
        done.get(20, TimeUnit.SECONDS)
    }

    @After
    fun stop() {
        setSdkField("googleCustomNativeAdsHandler", null)
        server.stop()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun setSdkField(name: String, value: Any?) =
        BlazeSDK::class.java.getDeclaredField(name).apply { isAccessible = true }.set(BlazeSDK, value)

    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** A player opened on the moments a widget loaded for its entry (the "video-highlights" label). */
    private fun openPlayer(): MomentsViewModel {
        runBlocking(Dispatchers.IO) {
            EntryCache.getMoments(
                BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("video-highlights")), "entry-m", "row", forceReload = true,
            )
        }
        return MomentsViewModel().apply {
            entryId = "entry-m"
            broadcasterId = "row"
            waitFor("the playlist") { playlistState.value.isNotEmpty() }
        }
    }

    private val BlazePlayableItem.moment: MomentsModel get() = (type as MomentItem).moment

    @Test
    fun theEntrysMomentsArePagedAndPlayingOneStoresItViewedAndShareGivesItsTitle() {
        val player = openPlayer()
        assertEquals(listOf("moment-1", "moment-2"), player.playlist.map { it.id })
        assertEquals(listOf(0, 1), player.playlist.map { it.indexInArray })

        val started = mutableListOf<BlazePlayerEvent>()
        setSdkField("playerEntryPointDelegate", object : BlazePlayerEntryPointDelegate {
            override fun onPlayerEventTriggered(playerType: BlazePlayerType, sourceId: String?, event: BlazePlayerEvent) {
                started += event
            }
        })
        player.playMoment(player.playlist[1], EventNavigationDirection.FORWARD)
        setSdkField("playerEntryPointDelegate", null)
        // The app's delegate hears which moment started.
        assertEquals("moment-2", ((started.single() as OnMomentStart).params).cardId)
        assertEquals(1, player.currentIndex)
        assertEquals("moment-2", player.currentPlayable?.id)
        val viewedDao = BlazeDatabase.instance()!!.getMomentsViewedDao()
        waitFor("moment-2 stored as viewed") { io { viewedDao.getMomentsViewed() }.any { it.momentId == "moment-2" } }
        // Stored unsynced, so the next user-activity sync sends it.
        assertFalse(io { viewedDao.getMomentsViewed() }.single { it.momentId == "moment-2" }.isSynced)
        assertTrue(player.playlist[1].moment.isRead)

        player.share()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Last-minute tackle", player.shareText.value)
    }

    @Test
    fun aLikeIsSavedAndTheNextLoadOfTheMomentCarriesItAnUnlikeClearsIt() {
        val player = openPlayer()
        player.currentIndex = 0
        val moment = player.playlist[0].moment
        val likedDao = BlazeDatabase.instance()!!.getMomentsLikedDao()

        moment.isLiked = true
        player.onLikeChanged(moment)
        waitFor("the like saved") { io { likedDao.matches("moment-1") } }
        waitFor("the item replaced") { player.items[0] !== player.playlist[0] }
        assertTrue(player.items[0].moment.isLiked)
        val reloaded = runBlocking(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (EntryCache.getMoments(BlazeDataSourceType.Ids(listOf("moment-1")), "other", "ids", forceReload = true)
                as BlazeInternalSuccess<List<MomentsModel>>).value.single()
        }
        assertTrue(reloaded.isLiked)

        moment.isLiked = false
        player.onLikeChanged(moment)
        waitFor("the unlike saved") { !io { likedDao.matches("moment-1") } }
    }

    @Test
    fun theFirstTimeSlideShowsOnlyOnTheFirstOpenAndOnlyWhileFocused() {
        val theme = MomentPlayerTheme(firstTimeSlide = MomentPlayerFirstTimeSlide(show = true))
        val first = MomentsViewModel().apply { this.theme = theme }
        first.updateSlideState()
        assertEquals(NoneStateSingleton, first.overlayState.value)
        first.playbackConfig = MomentPlayerPlaybackConfig.PlaybackFocused
        first.updateSlideState()
        assertEquals(NoneStateSingleton, first.overlayState.value)
        first.playbackConfig = MomentPlayerPlaybackConfig.PlaybackPaused
        first.updateSlideState()
        assertEquals(EndStateSingleton, first.overlayState.value)

        // The player is now visited: a second open goes straight to the end state.
        val second = MomentsViewModel().apply { this.theme = theme }
        second.updateSlideState()
        assertEquals(EndStateSingleton, second.overlayState.value)
    }

    @Test
    fun anEveryXMomentsConfigPutsAHiddenAdSlotAfterTheCurrentMomentThatShowsOnceItsAdLoads() {
        val player = openPlayer()
        val moments = player.playlist.map { it.moment }
        val ad = BlazeGoogleCustomNativeAdModel(BlazeGoogleCustomNativeAdModel.Content.Video("http://127.0.0.1:1/ad.mp4"), cta = null, title = "Sponsor")
        setSdkField("googleCustomNativeAdsHandler", object : BlazeGoogleCustomNativeAdsHandler {
            override suspend fun provideAd(adRequestData: BlazeAdRequestData) = ad
            override fun onAdEvent(eventType: BlazeGoogleCustomNativeAdsHandler.EventType, adModel: BlazeGoogleCustomNativeAdModel) {}
        })
        val now = System.currentTimeMillis()
        BlazeSDK.appConfig = BlazeSDK.appConfig!!.copy(
            adsConfigurations = AdsConfigurations(emptyList(), listOf(MomentsAdsConfig(EveryXMoments(1), Date(now - 60_000), Date(now + 60_000)))),
        )

        // No ads type leaves the moments alone.
        MomentsViewModel.applyAdsConfig(player, moments, BlazeMomentsAdsConfigType.NONE)
        assertEquals(listOf("moment-1", "moment-2"), player.items.map { it.id })

        player.currentIndex = 0
        MomentsViewModel.applyAdsConfig(player, moments, BlazeMomentsAdsConfigType.EVERY_X_MOMENTS)
        assertEquals(3, player.items.size)
        assertTrue(player.items[1].type is Placeholder)
        assertEquals(listOf(0, 1, 2), player.items.map { it.indexInArray })
        assertEquals(listOf("moment-1", "moment-2"), player.playlist.map { it.id })

        player.preloadAdjacent(0)
        waitFor("the ad in the playlist") { player.playlistState.value.size == 3 }
        val adItem = player.playlist[1]
        assertEquals(ad, (adItem.type as CustomNativeAdItem).ad)
        assertEquals(1, adItem.indexInArray)
        assertEquals("moment-2", player.playlist[2].id)
    }
}
