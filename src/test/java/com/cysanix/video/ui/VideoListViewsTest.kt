/*
 * Robolectric tests for the club video list views, the SDK feed list and the home tile, all backed
 * by the VideoTestEnv data with the SDK enabled. show sets a view as the activity's content and
 * drains the main looper so its load can finish. titles measures and lays out the recycler so that
 * rows exist, then reads each row's title. ICStreamVideo.optaId, or an optaId layout attribute,
 * chooses which club's data a view loads, and the tests use that to reach the list, error and
 * empty states. Click callbacks are checked through the StreamVideo they receive.
 */
package com.cysanix.video.ui

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cysanix.video.VideoTestEnv
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.models.StreamVideo
import com.cysanix.video.stream.ui.StreamSdkVideosView
import com.cysanix.video.stream.ui.StreamVideosView
import com.cysanix.video.stream.ui.home.StreamHomeView
import com.cysanix.video.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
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
class VideoListViewsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Before
    fun setUp() = VideoTestEnv.start(app, withSdk = true)

    @After
    fun tearDown() = VideoTestEnv.stop()

    private fun <T : View> show(view: T): T {
        // setContentView replaces whatever was shown before, so a test that calls show twice ends
        // up with only the second view attached.
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    private fun View.titles(): List<String> {
        val recycler = findViewById<RecyclerView>(R.id.vid__recycler)
        // Without measure and layout at a fixed size the RecyclerView has no children. A height of
        // 8000 px gives every row in these data sets room, and childCount counts only the rows
        // that were laid out.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 8000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.vid_title_tv).text.toString() }
    }

    /**
     * This helper returns true only for VISIBLE; both INVISIBLE and GONE count as hidden.
     */
    private fun View.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun clubVideosListNewestFirstAndOpenOnClick() {
        val opened = mutableListOf<StreamVideo>()
        val view = show(StreamVideosView(activity).apply { onClick = { opened += it } })

        // Rows are newest first, so the press conference comes before both match videos.
        assertEquals(listOf("Press conference", "Round 2 full match", "Round 1 highlights"), view.titles())
        // The order is recycler, loading state and error state: after loading only the list is
        // showing.
        assertEquals(listOf(true, false, false), listOf(view.visible(R.id.vid__recycler), view.visible(R.id.vid__loadingState), view.visible(R.id.vid__errorState)))

        // Child 1 is "Round 2 full match", so the click must report stream id "0_match2".
        view.findViewById<RecyclerView>(R.id.vid__recycler).getChildAt(1).performClick()
        assertEquals("0_match2", opened.single().streamId)
    }

    @Test
    fun videoListsInflateFromALayout() {
        val attrs = Robolectric.buildAttributeSet().build()
        val inflater = LayoutInflater.from(activity)
        // LayoutInflater.createView builds the view through its (Context, AttributeSet)
        // constructor, which is the path XML inflation uses; the attribute set here is empty.
        val view = show(inflater.createView(activity, StreamVideosView::class.java.name, null, attrs) as StreamVideosView)
        assertEquals(listOf("Press conference", "Round 2 full match", "Round 1 highlights"), view.titles())

        val sdkView = show(inflater.createView(activity, StreamSdkVideosView::class.java.name, null, attrs) as StreamSdkVideosView)
        // Titles are read only after loadFeed("latest") has been called on the inflated SDK view.
        sdkView.loadFeed("latest")
        assertEquals(listOf("Matchday live", "Training week", "Academy final"), sdkView.titles())
    }

    @Test
    fun anUnknownClubShowsTheErrorStateAndOneWithoutVideosTheEmptyState() {
        // optaId is global and is set before each view is built, so the "club-empty" value below
        // also stays in effect for the rest of this test.
        ICStreamVideo.optaId = "club-unknown"
        val failed = show(StreamVideosView(activity))
        // The order here is recycler, error state and empty state, which differs from the order
        // used in the first test.
        assertEquals(listOf(false, true, false), listOf(failed.visible(R.id.vid__recycler), failed.visible(R.id.vid__errorState), failed.visible(R.id.vid__emptyState)))

        ICStreamVideo.optaId = "club-empty"
        val empty = show(StreamVideosView(activity))
        assertEquals(listOf(false, false, true), listOf(empty.visible(R.id.vid__recycler), empty.visible(R.id.vid__errorState), empty.visible(R.id.vid__emptyState)))
    }

    @Test
    fun feedAndTeamSearchListTheSdkVideos() {
        val opened = mutableListOf<StreamVideo>()
        val view = show(StreamSdkVideosView(activity).apply { onClick = { opened += it } })

        view.loadFeed("latest")
        assertEquals(listOf("Matchday live", "Training week", "Academy final"), view.titles())
        val live = view.findViewById<RecyclerView>(R.id.vid__recycler).getChildAt(0)
        // The first feed row is a live video, and its duration field shows "LIVE" instead of a
        // time.
        assertEquals("LIVE", live.findViewById<TextView>(R.id.vid_duration).text.toString())
        live.performClick()
        // The click reports the live entry "0_cm2" with free set to false.
        assertEquals(listOf("0_cm2", false), listOf(opened.single().streamId, opened.single().free))

        // A team search for "Academy" on the same view narrows the rows to the one matching video.
        view.loadTeamVideos("Academy")
        assertEquals(listOf("Academy final"), view.titles())
    }

    @Test
    fun homeViewShowsTheLatestVideoAndPlaysItOnClick() {
        // Here the club comes from a layout attribute and not from the global
        // ICStreamVideo.optaId.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.optaId, "club-1").build()
        val opened = mutableListOf<StreamVideo>()
        val view = show(StreamHomeView(activity, attrs).apply { onClick = { opened += it } })

        assertEquals("Round 1 highlights", view.findViewById<TextView>(R.id.vid_title_tv).text.toString())
        // The click is made on the whole home view and not on a row inside it.
        view.performClick()
        assertEquals("0_match1", opened.single().streamId)
    }

    @Test
    fun homeViewWithoutAVideoSaysSoOnClick() {
        // For "club-unknown" there is no video, so clicking shows a toast instead of calling
        // onClick.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.optaId, "club-unknown").build()
        val view = show(StreamHomeView(activity, attrs))

        view.performClick()
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast())
    }
}
