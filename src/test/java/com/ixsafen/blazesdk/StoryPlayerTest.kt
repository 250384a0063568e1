/*
 * Drives the stories player under Robolectric against a test server. setUp starts the server,
 * initialises BlazeSDK and waits for its completion or error callback, then fetches the entry's
 * stories into StoriesRepositoryImpl, so each test opens StoriesActivity on stories the repository
 * already holds. openScreen builds StoriesActivityArgs, launches the activity and returns its
 * controller with its single StoriesFragment. Tests then step the main looper through
 * AppTestEnv.await and read the fragment's viewModel, binding and view holders. CTA taps reach the
 * ctas list through the delegate passed to init, and one test checks that both argument classes
 * survive parcelling.
 */
package com.ixsafen.blazesdk

import android.app.Application
import android.os.Looper
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.database.BlazeDatabase
import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.stories.ui.StoriesActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeWidgetLabel
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.fensatro.app.AppTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The stories player on stories of the stand-in backend ("stories-player": two stories of two
 * image pages, 0.2 s each but the second story's first, 2 s with a poll).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryPlayerTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private lateinit var server: StandInServer
    /**
     * The one label the stories are fetched by, reused as entry, broadcaster and analytics ids in
     * openScreen, so it is also the sourceId the CTA assertion expects.
     */
    private val entry = "stories-player"
    /**
     * Each CTA the delegate receives, recorded as "sourceId actionType actionParam".
     */
    private val ctas = mutableListOf<String>()
    private val entryPointDelegate = object : com.ixsafen.blazesdk.core.delegates.BlazePlayerEntryPointDelegate {
        override fun onTriggerCTA(playerType: com.ixsafen.blazesdk.core.delegates.BlazePlayerType, sourceId: String?, actionType: String, actionParam: String): Boolean {
            ctas += "$sourceId $actionType $actionParam"
            return true
        }
    }

    @Before
    fun setUp() {
        server = BlazeTestServer.start()
        val done = CompletableFuture<Unit>()
        // Both callbacks complete the same future, so setUp waits only for init to finish, whether
        // or not it succeeded.
        BlazeSDK.init(BlazeTestServer.API_KEY, playerEntryPointDelegate = entryPointDelegate, completionBlock = { done.complete(Unit) }, errorBlock = { done.complete(Unit) })
        // get throws a TimeoutException if neither callback runs within 20 s.
        done.get(20, TimeUnit.SECONDS)
        // Blocks until the fetch returns, so the stories are in the repository before any screen
        // opens.
        runBlocking(Dispatchers.IO) {
            StoriesRepositoryImpl.instance.fetchStories(BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel(entry)), entry)
        }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun launchArgumentsSurviveTheIntentAndReachTheFragmentArguments() {
        // Every field has a non-default value (colour, page, single story), so a field dropped
        // while parcelling fails the equality check.
        val args = StoriesActivityArgs(
            theme = StoryPlayerTheme(backgroundColor = 0xFF112233.toInt()), entryId = entry, broadcasterId = "row",
            analyticsLabel = "label", widgetType = null, storyStartTrigger = EventStartTrigger.WIDGET,
            storiesAdsConfigType = com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType.NONE,
            storyId = "story-p2", pageId = "story-p2-p1", isSingleStory = true,
        )
        // Writes the intent to a parcel and reads it back, as it would cross to another process;
        // the extras class loader lets the bundle rebuild StoriesActivityArgs.
        val intent = android.content.Intent().putExtra("StoriesActivityArgs", args)
        val parcel = android.os.Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = android.content.Intent.CREATOR.createFromParcel(parcel)
            .apply { setExtrasClassLoader(javaClass.classLoader) }
            .getParcelableExtra<StoriesActivityArgs>("StoriesActivityArgs")
        assertEquals(args, back)

        // Copies every activity field and adds shouldClearRepoAfterSessionEnd.
        val fragmentArgs = StoriesFragmentArgs(
            theme = args.theme, entryId = args.entryId, broadcasterId = args.broadcasterId, analyticsLabel = args.analyticsLabel,
            widgetType = args.widgetType, storyStartTrigger = args.storyStartTrigger, storiesAdsConfigType = args.storiesAdsConfigType,
            widgetCachingLevel = args.widgetCachingLevel, storyId = args.storyId, pageId = args.pageId,
            isSingleStory = args.isSingleStory, shouldClearRepoAfterSessionEnd = true,
        )
        // Rewinding reuses the parcel: the fragment args overwrite the intent's bytes from the
        // start, and the second rewind reads them back from there.
        parcel.setDataPosition(0)
        fragmentArgs.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(fragmentArgs, StoriesFragmentArgs.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    /** The stories screen as a widget's tap on [story] opens it (with no first-time slide unless asked). */
    private fun openScreen(firstTimeSlide: Boolean = false, story: String = "story-p1"): Pair<org.robolectric.android.controller.ActivityController<StoriesActivity>, StoriesFragment> {
        // firstTimeSlide may be null, in which case the ?. call leaves the theme unchanged.
        val args = StoriesActivityArgs(
            theme = StoryPlayerTheme().apply { this.firstTimeSlide?.isActive = firstTimeSlide }, entryId = entry, broadcasterId = entry,
            analyticsLabel = entry, widgetType = null, storyStartTrigger = EventStartTrigger.WIDGET,
            storiesAdsConfigType = com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType.NONE, storyId = story,
        )
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), StoriesActivity::class.java)
            .putExtra("StoriesActivityArgs", args)
        // setup takes the activity through create, start and resume.
        val controller = org.robolectric.Robolectric.buildActivity(StoriesActivity::class.java, intent).setup()
        // Runs the queued main-thread work so the fragment is attached before single() looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws if the activity hosts no fragment or more than one.
        return controller to controller.get().supportFragmentManager.fragments.single() as StoriesFragment
    }

    @Test
    fun theStoriesScreenPlaysEachStorysPagesInOrderWithProgressThenTheNextStoryThenCloses() {
        val (controller, fragment) = openScreen()
        val played = mutableListOf<String>()
        var progressShown = false
        assertTrue(AppTestEnv.await {
            // A page id is appended only when it differs from the last one recorded, so a page
            // seen over several polls counts once.
            fragment.viewModel.currentPlayable?.id?.let { if (played.lastOrNull() != it) played += it }
            // The pager's child 0 is its RecyclerView; position 0 is the first story's holder.
            val holder = (fragment.binding?.viewPager?.getChildAt(0) as? RecyclerView)
                ?.findViewHolderForAdapterPosition(0) as? StoryItemViewHolder
            if ((holder?.binding?.multipleProgress?.bars?.firstOrNull()?.progressPercentage ?: 0) > 0) progressShown = true
            controller.get().isFinishing
        })
        // The first page may have played before the screen was first looked at.
        val pages = listOf("story-p1-p0", "story-p1-p1", "story-p2-p0", "story-p2-p1")
        // takeLast lets the first page be missed: with 3 ids recorded the expectation is
        // story-p1-p1, story-p2-p0, story-p2-p1.
        assertTrue(played.size >= 3)
        assertEquals(pages.takeLast(played.size), played)
        // The pager ends on the second story, index 1.
        assertEquals(1, fragment.binding?.viewPager?.currentItem)
        assertTrue(progressShown)
        // Queries both stories' last pages, but only story-p2-p1 has to be among the results.
        val viewed = runBlocking(Dispatchers.IO) {
            BlazeDatabase.instance()!!.getStoryPageDao().getPendingPageStatuses(arrayListOf("story-p1-p1", "story-p2-p1"))
        }
        assertTrue("story-p2-p1" in viewed)
    }

    @Test
    fun aRecreatedStoriesScreenKeepsItsOneFragmentAndStillTakesBackAndVolumeKeys() {
        // recreate destroys and rebuilds the activity the way a configuration change does.
        val controller = openScreen().first.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one fragment after recreation, so the restored fragment is not added a second
        // time.
        assertTrue(controller.get().supportFragmentManager.fragments.single() is StoriesFragment)
        assertTrue(controller.get().onBackPressedDispatcher.hasEnabledCallbacks())
        assertTrue(controller.get().volumeKeyListener is StoriesFirstFragmentNotifier)
    }

    /**
     * Throws if no holder is bound at that position.
     */
    private fun StoriesFragment.holderAt(position: Int) =
        (binding!!.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) as StoryItemViewHolder

    @Test
    fun onTheStoriesScreenTapsSwipesMuteShareCtaAndCloseDoWhatTheySay() {
        val (controller, fragment) = openScreen()
        val vm = fragment.viewModel
        // With the player paused, each following click moves exactly one page.
        vm.forcePausePlayer() // holds each page from the first, so only the taps move the player
        assertTrue(AppTestEnv.await { vm.currentPlayable != null })
        // Previous on the first page stays on that page.
        fragment.holderAt(0).binding.previousArea.performClick()
        assertEquals("story-p1-p0", vm.currentPlayable?.id)
        fragment.holderAt(0).binding.nextArea.performClick()
        assertEquals("story-p1-p1", vm.currentPlayable?.id)
        fragment.holderAt(0).binding.previousArea.performClick()
        assertEquals("story-p1-p0", vm.currentPlayable?.id)

        fragment.binding!!.viewPager.currentItem = 1
        assertTrue(AppTestEnv.await { vm.currentPlayable?.id == "story-p2-p0" })
        val page = fragment.holderAt(1).binding
        // The header, share and CTA sit on the page; with the ringer on, the player starts with sound, and says so.
        listOf(page.muteButton, page.closeButton, page.titleView, page.shareButton, page.ctaButton).forEach {
            // Window coordinates of each control must lie within the page root's height.
            val at = IntArray(2).also { xy -> it.getLocationInWindow(xy) }
            assertTrue(at[1] >= 0 && at[1] + it.height <= page.root.height)
        }
        assertEquals(false, vm.volumeMuted.value)
        val soundWasOn = page.muteButton.isSelected // selected means sound on
        assertTrue(soundWasOn)
        page.muteButton.performClick()
        // Waits for the button's state to flip from the value read before the click.
        assertTrue(AppTestEnv.await { page.muteButton.isSelected != soundWasOn })
        // Sound was on (true), so after the toggle volumeMuted is true.
        assertEquals(soundWasOn, vm.volumeMuted.value)
        page.shareButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The started intent carries the shared intent under EXTRA_INTENT, as a chooser intent
        // does.
        val shared = shadowOf(controller.get()).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.contains("/story-p2?page=story-p2-p0"))
        page.ctaButton.performClick()
        // Exactly one entry: the CTA fires once, with the entry as sourceId.
        assertEquals(listOf("$entry WEB https://example.org/match"), ctas)
        page.closeButton.performClick()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aFirstVisitShowsTheFirstTimeSlideUntilItsCtaStartsTheTappedStoryWhosePollShowsAndIsAnswered() {
        // Clearing the SDK's preferences makes this a first visit, so the slide shows.
        BlazeStorage.prefs.edit().clear().commit()
        val (first, fragment) = openScreen(firstTimeSlide = true, story = "story-p2")
        val slide = fragment.binding!!.blazeStoriesFirstTimeSlide
        assertEquals(android.view.View.VISIBLE, slide.visibility)
        // No adapter is set while the slide is up.
        assertEquals(null, fragment.storiesAdapter)
        slide.findViewById<android.view.View>(R.id.blaze_firstTimeSlideCtaButton).performClick()
        assertTrue(AppTestEnv.await { fragment.viewModel.currentPlayable?.isOnPlay == true })
        assertEquals(android.view.View.GONE, slide.visibility)
        // The player is now visited: a second opening shows no slide.
        assertEquals(android.view.View.GONE, openScreen(firstTimeSlide = true, story = "story-p2").second.binding!!.blazeStoriesFirstTimeSlide.visibility)
        // Both stories are loaded, and the player starts on the tapped story's first page.
        assertEquals(2, fragment.storiesAdapter?.itemCount)
        assertEquals("story-p2-p0", fragment.viewModel.currentPlayable?.id)
        // The poll on the playing image page shows once its page is ready, and takes an answer: it is
        // saved, and its answer event is queued for the analytics backend (AnalyticsConfig holds the
        // database of the first app this process started, so the upload is BlazeAnalyticsTest's).
        val poll = fragment.holderAt(1).interactionView
        // Calls the WebView's registered interface directly, as the poll page's script would.
        val page = shadowOf(poll).getJavascriptInterface("appInterface") as WebViewJsBridge
        page.readyToDisplay()
        assertTrue(AppTestEnv.await { poll.visibility == android.view.View.VISIBLE })
        page.postResponse("""{"userResponse":"B"}""")
        // Only the id and type are filled in, which is enough for the mapper to return the stored
        // answer.
        val dto = com.ixsafen.blazesdk.core.interaction_units.models.dto.InteractionDto("poll-story-p2", "poll", "", null, null, null, null, null, null)
        // Polls until the mapped model carries the answer "B".
        assertTrue(AppTestEnv.await { runBlocking(Dispatchers.IO) { InteractionModelMapper.toInteractionModel(dto).userAnswer } == "B" })
        // Polls the queued analytics requests until one contains an interaction_answer event.
        assertTrue(AppTestEnv.await {
            runBlocking(Dispatchers.IO) { BlazeDatabase.instance()!!.analyticsTrackDao.getAll(100) }.any { "interaction_answer" in it.request!! }
        })
        // Closed and opened again in this session (on the page after the poll), back on the poll it opens on its answer.
        first.pause().stop().destroy()
        val again = openScreen(story = "story-p2").second
        again.viewModel.forcePausePlayer()
        assertTrue(AppTestEnv.await { again.viewModel.currentPlayable != null })
        // Previous from the page after the poll returns to the poll page.
        again.holderAt(1).binding.previousArea.performClick()
        // runCatching keeps polling while the holder is unbound; the script ends with the saved
        // answer as its last argument.
        assertTrue(AppTestEnv.await { runCatching { again.holderAt(1).interactionView.interactionScript }.getOrNull()?.endsWith(", 'B')") == true })
    }
}
