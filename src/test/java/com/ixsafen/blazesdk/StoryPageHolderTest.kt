package com.ixsafen.blazesdk

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeWidgetLabel
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The stories pager's pages (StoryAdapter and StoryItemViewHolder) on the stand-in backend's
 * "stories-player" stories, in a pager hosted by the test in place of the stories screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryPageHolderTest {
    private lateinit var server: StandInServer
    private val entry = "stories-player"

    private class Screen(val storyViewModel: StoryPlayerViewModel, pager: ViewPager2) : StoriesViewer {
        override fun getStoriesViewModel() = storyViewModel
        val clicked = mutableListOf<String>()
        override val pagerHolder = object : StoriesPagerHolder {
            override val viewPager = pager
        }
        override fun exitStories(exitTrigger: EventExitTrigger) {}
        override fun onPlayableClick(playable: BlazePlayableItem, playerType: BlazePlayerType) {
            clicked += playable.id
        }
    }

    @Before
    fun setUp() {
        server = BlazeTestServer.start()
        val done = CompletableFuture<Unit>()
        BlazeSDK.init(BlazeTestServer.API_KEY, completionBlock = { done.complete(Unit) }, errorBlock = { done.complete(Unit) })
        done.get(20, TimeUnit.SECONDS)
        runBlocking(Dispatchers.IO) {
            StoriesRepositoryImpl.instance.fetchStories(BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel(entry)), entry)
        }
    }

    @After
    fun tearDown() = server.stop()

    /** The first story's page holder, bound in a pager, with its first page playing. */
    private fun firstPage(): Pair<Screen, StoryItemViewHolder> {
        val vm = StoryPlayerViewModel().apply {
            setPlaylistData(
                widgetType = null, broadcasterId = entry, entryId = entry, widgetOriginLabel = entry,
                cachingLevel = CachingLevel.DEFAULT, storiesTheme = StoryPlayerTheme(), storyStartTrigger = EventStartTrigger.WIDGET,
                initialPlaylistId = "story-p1", isPlaybackStarted = false,
            )
            runBlocking { loadStories(com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType.NONE) }
        }
        val first = vm.currentPlaylist!!.playables[0]
        vm.basePrepareMediaFor(first)
        vm.attachPlayerListeners(first)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_MaterialComponents_NoActionBar)
        val pager = ViewPager2(activity)
        val screen = Screen(vm, pager)
        val adapter = StoryAdapter(screen, StoryPlayerTheme())
        pager.adapter = adapter
        activity.setContentView(pager)
        adapter.submitList(vm.playlistsFlow.value)
        shadowOf(Looper.getMainLooper()).idle()
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as StoryItemViewHolder
        return screen to holder
    }

    @Test
    fun tappingTheRightOfAPageMovesThePlayerToTheNextPage() {
        val (screen, holder) = firstPage()
        assertEquals(2, holder.binding.multipleProgress.bars.size)
        holder.binding.nextArea.performClick()
        assertEquals("story-p1-p1", screen.viewModel.currentPlayable?.id)
    }

    @Test
    fun thePageCtaHandsItsPageToTheScreen() {
        val (screen, holder) = firstPage()
        assertEquals("Read more", holder.binding.ctaButton.text)
        holder.binding.ctaButton.performClick()
        assertEquals(listOf("story-p1-p0"), screen.clicked)
    }
}
