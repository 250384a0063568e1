/*
 * Robolectric tests for the YouTube video list fragment from ICYouTube and for
 * YouTubeVideoInteractor. installPlayerApp registers a fake resolver for the standalone player's
 * ACTION_PLAY, so the device seems to have an app that can play; without it, a click shows a toast
 * and starts nothing. showFragment places the fragment in the activity's content and drains the
 * main looper, and rows lays out the recycler so that its rows exist. setUp collects Tracker
 * broadcasts, and a viewing is recorded once the fragment gets the player's activity result.
 * Swapping in a repository for a feed that is not ready leaves the list empty.
 */
package com.cysanix.video.youtube

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastAudioVisual
import com.cysanix.tracker.core.models.BroadcastTrackingEvent
import com.cysanix.video.VideoTestEnv
import com.cysanix.video.core.models.Video
import com.cysanix.video.youtube.v2.ICYouTube
import com.cysanix.video.youtube.v2.R
import com.cysanix.video.youtube.v2.YouTubeVideosCollection
import com.cysanix.video.youtube.v2.YouTubeVideosFragment
import com.cysanix.video.youtube.v2.core.YouTubeVideoInteractor
import com.google.android.youtube.player.YouTubeStandalonePlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YouTubeVideosTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val events = mutableListOf<BroadcastTrackingEvent>()

    @Before
    fun setUp() {
        VideoTestEnv.start(app)
        Tracker.trackingBroadcaster.onBroadcastEvent.subscribe { events += it }
    }

    @After
    fun tearDown() = VideoTestEnv.stop()

    /** An installed app that plays YouTube videos. */
    private fun installPlayerApp() {
        // Any package and activity name will do here; the intent only needs something to resolve
        // to.
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.player"; name = "Player" } }
        // The intent carries only the action, so any ACTION_PLAY intent the code builds resolves
        // to this entry.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(YouTubeStandalonePlayer.ACTION_PLAY), info)
    }

    private fun showFragment(): Pair<FragmentActivity, YouTubeVideosFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ICYouTube.getVideosFragment()
        // Adding into android.R.id.content gives the fragment a view, which rows needs for
        // requireView.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    private fun YouTubeVideosFragment.rows(): List<View> {
        val recycler = requireView().findViewById<RecyclerView>(R.id.vid__recycler)
        // As in the other list tests, measuring and laying out at 1080 by 8000 px is what creates
        // the row views.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 8000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    @Test
    fun theListOpensTheChosenVideoInThePlayerAppAndTracksTheViewing() {
        installPlayerApp()
        val (activity, fragment) = showFragment()
        val rows = fragment.rows()
        assertEquals(listOf("Best tries of the season", "Behind the scenes"), rows.map { it.findViewById<TextView>(R.id.vid_title_tv).text.toString() })

        // Row 1 is "Behind the scenes", so the player intent must carry "yt-bbb222".
        rows[1].performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The default for the autoplay read is true, so getting false proves that the list set
        // autoplay off. The developer key comes from the test environment.
        assertEquals(listOf("yt-bbb222", false, "yt-api-key"), listOf(intent.getStringExtra(YouTubeStandalonePlayer.EXTRA_VIDEO_ID),
            intent.getBooleanExtra(YouTubeStandalonePlayer.EXTRA_AUTOPLAY, true), intent.getStringExtra(YouTubeStandalonePlayer.EXTRA_DEVELOPER_KEY)))

        // This plays the player returning: the same request code, RESULT_OK and no data. The
        // tracked viewing uses the id and title of the clicked video.
        fragment.onActivityResult(YouTubeVideosCollection.YOUTUBE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, null)
        val viewing = events.filterIsInstance<BroadcastAudioVisual>().single()
        assertEquals(listOf("yt-bbb222", "YouTube", "Behind the scenes"), listOf(viewing.contentId, viewing.contentProvider, viewing.contentName))
    }

    @Test
    fun withoutAPlayerAppTheListSaysItCannotPlay() {
        val (activity, fragment) = showFragment()
        // installPlayerApp is not called, so nothing can handle the play intent.
        fragment.rows()[0].performClick()

        assertEquals("YouTube is not available on this device.", ShadowToast.getTextOfLatestToast())
        // nextStartedActivity takes the next started intent off a queue; null means the click
        // started no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aFeedThatIsNotReadyLeavesTheListEmpty() {
        // The global repository is replaced before showFragment, so the fragment created there
        // already uses the feed for client "client-closed".
        ICYouTube.youTubeRepository = com.cysanix.video.youtube.v2.YouTubeRepository(
            com.cysanix.network.core.ICNetwork.getService("https://feeds.videofeeds.example/provider/youtube/",
                com.cysanix.video.youtube.v2.ICYouTubeService::class.java), "client-closed")
        val (_, fragment) = showFragment()

        assertEquals(0, fragment.rows().size)
    }

    @Test
    fun theStandalonePlayerStartsPlaying() {
        installPlayerApp()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The interactor is called directly with an empty image URL, without going through the
        // list.
        YouTubeVideoInteractor(activity).playVideo(Video(id = "yt-aaa111", title = "Best tries", imageUrl = ""))

        val intent = shadowOf(activity).nextStartedActivity
        // This time the default is false, so getting true shows that a direct play turns autoplay
        // on, unlike the list.
        assertEquals(listOf("yt-aaa111", true), listOf(intent.getStringExtra(YouTubeStandalonePlayer.EXTRA_VIDEO_ID),
            intent.getBooleanExtra(YouTubeStandalonePlayer.EXTRA_AUTOPLAY, false)))
    }
}
