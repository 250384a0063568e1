/*
 * Tests the moments player. The first part covers the player's view model built from the moments
 * cached for a widget entry, including the ad slots an every-X-moments config inserts. The rest
 * covers MomentsActivity with its single MomentsFragment: the first-time slide, paging, likes,
 * share, CTA, poll answers, video controls and swipe-down close. Each test starts the
 * StandInServer and inits the SDK. Moments are first loaded into EntryCache under an entry id,
 * then a MomentsViewModel or a Robolectric-built MomentsActivity reads them back. Private BlazeSDK
 * fields are set by reflection and reset afterwards, and main-looper idling and AppTestEnv.await
 * let queued work settle before each assertion.
 */
package com.ixsafen.blazesdk

import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.moments.ui.MomentsActivity
import org.robolectric.Robolectric
import android.os.Looper
import com.ixsafen.blazesdk.core.database.BlazeDatabase
import com.ixsafen.blazesdk.core.delegates.BlazePlayerEntryPointDelegate
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.features.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.ads.custom_native.models.toPlayable
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerFirstTimeSlide
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeWidgetLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.fensatro.app.AppTestEnv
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
        // An init error also completes the future; get waits at most 20 s and throws
        // TimeoutException after that.
        BlazeSDK.init(BlazeTestServer.API_KEY, completionBlock = { done.complete(Unit) }, errorBlock = { done.complete(Unit) })
        done.get(20, TimeUnit.SECONDS)
    }

    @After
    fun stop() {
        // Clears the ad handler that one test sets by reflection, so it does not carry over to
        // later tests.
        setSdkField("googleCustomNativeAdsHandler", null)
        server.stop()
    }

    /**
     * Looks up the declared field by name on BlazeSDK's class, makes it accessible and sets it on
     * the BlazeSDK object. A wrong name throws NoSuchFieldException.
     */
    private fun setSdkField(name: String, value: Any?) =
        BlazeSDK::class.java.getDeclaredField(name).apply { isAccessible = true }.set(BlazeSDK, value)

    /**
     * Runs a database call on the IO dispatcher and blocks until it returns, so await conditions
     * can read the DAOs.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** A player opened on the moments a widget loaded for its entry (the "video-highlights" label). */
    private fun openPlayer(): MomentsViewModel {
        // The cache for entry-m must be filled before the view model reads that entry; forceReload
        // = true makes a fresh load.
        runBlocking(Dispatchers.IO) {
            EntryCache.getMoments(
                BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("video-highlights")), "entry-m", "row", forceReload = true,
            )
        }
        return MomentsViewModel().apply {
            entryId = "entry-m"
            broadcasterId = "row"
            // The playlist fills asynchronously after entryId and broadcasterId are set, so the
            // check waits for it.
            assertTrue("the playlist", AppTestEnv.await { playlistState.value.isNotEmpty() })
        }
    }

    /**
     * The cast throws ClassCastException for ad or placeholder items, so it is only used on moment
     * entries.
     */
    private val BlazePlayableItem.moment: MomentsModel get() = (type as MomentItem).moment

    @Test
    fun theFirstTimeSlideShowsOnlyOnTheFirstOpen() {
        // On screen: the slide covers the first open until "Got it", then the tapped moment plays; a second open has none.
        val shown = openScreen("video-highlights", "entry-s", "moment-1", firstTimeSlide = true)
        // The slide must cover the first open; its CTA button is what hides it.
        val slide = shown.binding!!.blazeMomentsFirstTimeSlide
        assertEquals(View.VISIBLE, slide.visibility)
        slide.findViewById<View>(R.id.blaze_firstTimeSlideCtaButton).performClick()
        assertTrue("the moment after the slide", AppTestEnv.await { shown.playerViewModel.currentPlayable?.id == "moment-1" })
        assertEquals(View.GONE, slide.visibility)
        // Storage is cleared only in setUp, so a second open in the same test remembers that the
        // slide was seen and keeps it hidden.
        assertEquals(View.GONE, openScreen("video-highlights", "entry-s", "moment-1", firstTimeSlide = true).binding!!.blazeMomentsFirstTimeSlide.visibility)
    }

    @Test
    fun anEveryXMomentsConfigPutsAHiddenAdSlotAfterTheCurrentMomentThatShowsOnceItsAdLoads() {
        val player = openPlayer()
        // Keeps the moments from before any ads config is applied, so each config below starts
        // from the same two moments.
        val moments = player.playlist.map { it.moment }
        val ad = BlazeGoogleCustomNativeAdModel(BlazeGoogleCustomNativeAdModel.Content.Video("http://127.0.0.1:1/ad.mp4"), cta = null, title = "Sponsor")
        // Replaces the SDK's ad handler with one that returns the same ad for every request.
        setSdkField("googleCustomNativeAdsHandler", object : BlazeGoogleCustomNativeAdsHandler {
            override suspend fun provideAd(adRequestData: BlazeAdRequestData) = ad
            override fun onAdEvent(eventType: BlazeGoogleCustomNativeAdsHandler.EventType, adModel: BlazeGoogleCustomNativeAdModel) {}
        })
        val now = System.currentTimeMillis()
        // The config is valid from a minute before now until a minute after, so it is active
        // during the test, with one ad slot every moment.
        BlazeSDK.appConfig = BlazeSDK.appConfig!!.copy(
            adsConfigurations = AdsConfigurations(emptyList(), listOf(MomentsAdsConfig(EveryXMoments(1), Date(now - 60_000), Date(now + 60_000)))),
        )

        // No ads type leaves the moments alone.
        MomentsViewModel.applyAdsConfig(player, moments, BlazeMomentsAdsConfigType.NONE)
        // With NONE, the items stay the two moments unchanged.
        assertEquals(listOf("moment-1", "moment-2"), player.items.map { it.id })

        player.currentIndex = 0
        MomentsViewModel.applyAdsConfig(player, moments, BlazeMomentsAdsConfigType.EVERY_X_MOMENTS)
        // With the current index at 0, the items become moment-1, a placeholder, then moment-2,
        // re-indexed 0, 1, 2. The playlist still leaves the placeholder out.
        assertEquals(3, player.items.size)
        assertTrue(player.items[1].type is Placeholder)
        assertEquals(listOf(0, 1, 2), player.items.map { it.indexInArray })
        assertEquals(listOf("moment-1", "moment-2"), player.playlist.map { it.id })

        // Preloading around position 0 asks the handler for the placeholder's ad. Once it arrives,
        // the playlist grows to three with the ad at index 1.
        player.preloadAdjacent(0)
        assertTrue("the ad in the playlist", AppTestEnv.await { player.playlistState.value.size == 3 })
        val adItem = player.playlist[1]
        assertEquals(ad, (adItem.type as CustomNativeAdItem).ad)
        // Its analytics name the player's instance and, where asked, the time played.
        val props = player.createMomentsPlayerAdProps(adItem.type as CustomNativeAdItem, isDurationIncluded = true)
        // Nothing has played yet, so the duration is 0.0.
        assertEquals(player.instanceId to 0.0, props.instanceId to props.durationInSeconds)
        assertEquals(1, adItem.indexInArray)
        assertEquals("moment-2", player.playlist[2].id)
    }

    /** The player screen a widget's tap opens: on [momentId] of the widget's entry (loaded for [label]). */
    private fun openScreen(label: String, entry: String, momentId: String, firstTimeSlide: Boolean = false): MomentsFragment {
        runBlocking(Dispatchers.IO) {
            EntryCache.getMoments(BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel(label)), entry, entry, forceReload = true)
        }
        // The entry id is passed for both entry and broadcaster, as openScreen also caches it. No
        // ads are configured, and momentId selects the tapped moment.
        val args = MomentPlayerArgs(
            MomentPlayerTheme(firstTimeSlide = MomentPlayerFirstTimeSlide(show = firstTimeSlide)), entry, entry, label, WidgetType.ROW, EventStartTrigger.WIDGET,
            BlazeMomentsAdsConfigType.NONE, momentId = momentId,
        )
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, MomentsActivity::class.java).putExtra("momentsActivityArgs", args)
        controller = Robolectric.buildActivity(MomentsActivity::class.java, intent).setup()
        // Idling the main looper lets the fragment transaction run, so exactly one fragment is
        // present when single is called.
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get().supportFragmentManager.fragments.single() as MomentsFragment
    }

    private lateinit var controller: org.robolectric.android.controller.ActivityController<MomentsActivity>

    @Test
    fun aRecreatedPlayerKeepsItsOneFragmentAndStillTakesBackAndVolumeKeys() {
        openScreen("video-highlights", "entry-recreate", "moment-1")
        // Recreating the activity must not leave a second fragment, and the back and volume key
        // handling must still be wired up.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.single() is MomentsFragment)
        assertTrue(controller.get().onBackPressedDispatcher.hasEnabledCallbacks())
        assertTrue(controller.get().volumeKeyListener is MomentsFragmentRefresher)
    }

    private fun MomentsFragment.pager() = binding!!.blazeMomentsViewPager

    private fun MomentsFragment.page(position: Int) =
        (pager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) as MomentPlayerViewHolder?

    private fun View.drag(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        // All three events share one time, with no intermediate moves, and the looper is idled so
        // their effects run before the caller asserts.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to (fromX to fromY), MotionEvent.ACTION_MOVE to (toX to toY), MotionEvent.ACTION_UP to (toX to toY))
            .forEach { (action, at) -> dispatchTouchEvent(MotionEvent.obtain(t, t, action, at.first, at.second, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theTappedMomentOpensAndPagingLikeShareAndCtaWorkOnTheShownMoment() {
        val screen = openScreen("video-highlights", "entry-screen", "moment-2")
        val player = screen.playerViewModel
        // moment-2 sits at index 1 of its entry, so the pager is expected on item 1.
        assertTrue("the tapped moment playing", AppTestEnv.await { player.currentPlayable?.id == "moment-2" && screen.page(1) != null })
        assertTrue("moment-2 stored as viewed", AppTestEnv.await { io { BlazeDatabase.instance()!!.getMomentsViewedDao().getMomentsViewed() }.any { it.momentId == "moment-2" } })
        assertEquals(1, screen.pager().currentItem)
        assertEquals("Last-minute tackle", screen.page(1)!!.binding.momentsHeadingTextView.text.toString())
        // The moment's poll takes an answer on the page.
        val poll = screen.page(1)!!.interactionView
        // Shown once its page says it is ready, at the moment's 80% x 30% of the player (measured: here a WebView takes no frame).
        (shadowOf(poll).getJavascriptInterface("appInterface") as WebViewJsBridge).readyToDisplay()
        shadowOf(Looper.getMainLooper()).idle()
        val box = screen.page(1)!!.binding.interactionContainer
        // For a container of 1000 by 2000 px, the poll would measure 800 by 600 px.
        assertEquals(listOf(View.VISIBLE, (box.width * 0.8f).toInt(), (box.height * 0.3f).toInt()), listOf(poll.visibility, poll.measuredWidth, poll.measuredHeight))
        (shadowOf(poll).getJavascriptInterface("appInterface") as WebViewJsBridge).postResponse("""{"userResponse":"B"}""")
        // The posted userResponse B is expected to end up as the current moment's interaction
        // answer.
        assertTrue("the poll's answer", AppTestEnv.await { (player.currentPlayable?.type as? MomentItem)?.moment?.interaction?.userAnswer == "B" })

        // Paging back up plays the moment above.
        screen.pager().setCurrentItem(0, false)
        // Paging is done without smooth scrolling, and the check waits until moment-1 is current
        // and its page is bound.
        assertTrue("moment-1 playing", AppTestEnv.await { player.currentPlayable?.id == "moment-1" && screen.page(0) != null })
        val page = screen.page(0)!!.binding

        page.momentsLikeButton.performClick()
        assertTrue(page.momentsLikeButton.isSelected)
        // 13 is the expected count text after one like; the second click below undoes the like in
        // the database.
        assertEquals("13", page.momentsLikesCount.text.toString())
        assertTrue("the like saved", AppTestEnv.await { io { BlazeDatabase.instance()!!.getMomentsLikedDao().isMomentLiked("moment-1") } })
        page.momentsLikeButton.performClick()
        assertTrue("the unlike saved", AppTestEnv.await { !io { BlazeDatabase.instance()!!.getMomentsLikedDao().isMomentLiked("moment-1") } })

        val activity = shadowOf(screen.requireActivity())
        page.momentsShareButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Share opens a chooser whose wrapped intent carries moment-1's title as its text.
        val share = activity.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        @Suppress("DEPRECATION")
        assertEquals("Try of the week", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        page.momentsCta.performClick()
        // The CTA starts an activity on the moment's deep link.
        assertEquals("fensatro://match/1", activity.nextStartedActivity.dataString)
    }

    @Test
    fun aVideoMomentPausesAndResumesFromItsPageSeeksWithItsBarAndASwipeDownCloses() {
        // Under the interviews label, moment-3 is the first moment and plays as a video with a
        // seek bar.
        val screen = openScreen("interviews", "entry-video", "moment-3")
        val player = screen.playerViewModel
        assertTrue("the video moment", AppTestEnv.await { player.currentPlayable?.id == "moment-3" && screen.page(0) != null })
        val holder = screen.page(0)!!
        val page = holder.binding
        assertEquals(View.VISIBLE, page.momentsSeekBar.visibility)
        // The session's player view sits on the playing moment's page.
        assertTrue("the player view on the page", AppTestEnv.await { page.playerContainer.childCount == 1 })
        // The PlayerView on the page must show the session holder's own player.
        assertEquals(player.playerHolder!!.player, (page.playerContainer.getChildAt(0) as androidx.media3.ui.PlayerView).player)

        // A tap on a playing moment pauses it and shows the play button; a tap on the paused one resumes.
        holder.onPlayPauseClicked(holder, true, page.playerContainer)
        // onPlayPauseClicked with true pauses the moment, then a click on the container resumes
        // it.
        assertTrue("the play button", AppTestEnv.await { page.momentsPlayPause.visibility == View.VISIBLE })
        assertTrue(player.isPlaybackPaused.value)
        page.playerContainer.performClick()
        assertTrue("the play button hidden", AppTestEnv.await { page.momentsPlayPause.visibility == View.GONE })
        assertFalse(player.isPlaybackPaused.value)

        // The bar runs in percent: half way along a 10 s moment seeks to 5 s.
        player.positionAndDurationFlow.value = 0L to 10_000L
        val bar = page.momentsSeekBar
        bar.drag(bar.width / 2f, bar.height / 2f, bar.width / 2f, bar.height / 2f)
        assertEquals(5_000L, player.playerHolder!!.player.currentPosition)

        // On the first moment, a drag down leaves the player.
        screen.pager().getChildAt(0).drag(100f, 100f, 100f, 600f)
        // moment-3 is at page 0, so a 500 px drag down there closes the activity.
        assertTrue(screen.requireActivity().isFinishing)
    }

    @Test
    fun aCtaTheAppsDelegateHandlesOpensNothingAndADragDownBelowTheFirstMomentDoesNotClose() {
        val screen = openScreen("video-highlights", "entry-rules", "moment-2")
        assertTrue("the tapped moment", AppTestEnv.await { screen.playerViewModel.currentPlayable?.id == "moment-2" && screen.page(1) != null })
        val ctas = mutableListOf<String>()
        // Returning true tells the SDK the app handled the CTA; the finally block resets the
        // delegate even when the click throws.
        setSdkField("playerEntryPointDelegate", object : BlazePlayerEntryPointDelegate {
            override fun onTriggerCTA(playerType: BlazePlayerType, sourceId: String?, actionType: String, actionParam: String): Boolean {
                ctas += actionParam
                return true
            }
        })
        try {
            screen.page(1)!!.binding.momentsCta.performClick()
        } finally {
            setSdkField("playerEntryPointDelegate", null)
        }
        assertEquals(listOf("fensatro://match/1"), ctas)
        assertEquals(null, shadowOf(screen.requireActivity()).nextStartedActivity)
        // The page bound again on an ad, which has no body text, keeps none of the moment's.
        val page = screen.page(1)!!
        // The moment's body text is present before the page is bound again on an ad.
        assertEquals("Last-minute tackle, full clip", page.binding.blazeMomentsBodyTextView.text.toString())
        val ad = BlazeGoogleCustomNativeAdModel(BlazeGoogleCustomNativeAdModel.Content.Video("http://127.0.0.1:1/ad.mp4"), cta = null, title = "Sponsor").toPlayable()
        page.playable = ad
        page.bindTexts(MomentPlayerTheme(), ad)
        // The ad has no body text, so the field must be emptied and not keep the moment's text.
        assertEquals("", page.binding.blazeMomentsBodyTextView.text.toString())

        screen.pager().getChildAt(0).drag(100f, 100f, 100f, 600f)
        // The pager is on moment-2 at position 1, not the first moment, so the same drag down
        // leaves the activity open.
        assertFalse(screen.requireActivity().isFinishing)
    }
}
