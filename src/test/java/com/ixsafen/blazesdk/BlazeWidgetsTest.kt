package com.ixsafen.blazesdk

import android.app.Application
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cysanix.video.blaze.BlazeWidgetDelegateWithLogging
import com.ixsafen.blazesdk.features.widgets.WidgetItemCustomView
import com.cysanix.video.blaze.items.BlazeWidgetItem
import com.cysanix.video.blaze.ui.BlazeStoriesGridLayout
import com.cysanix.video.blaze.ui.BlazeStoriesRowLayout
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.compose.MomentsWidgetsRow
import com.ixsafen.blazesdk.features.compose.StoriesWidgetsRow
import com.ixsafen.blazesdk.features.compose.WidgetMomentsStateHandler
import com.ixsafen.blazesdk.features.compose.WidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.presets.BlazeMomentPresetThemes
import com.ixsafen.blazesdk.presets.BlazeStoriesPresetThemes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import android.os.Looper
import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl


@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazeWidgetsTest {
    private lateinit var server: StandInServer
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        server = BlazeTestServer.start()
        val done = java.util.concurrent.CompletableFuture<Unit>()
        BlazeSDK.init(BlazeTestServer.API_KEY, completionBlock = { done.complete(Unit) }, errorBlock = { done.complete(Unit) })
        done.get(20, java.util.concurrent.TimeUnit.SECONDS)
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    /** Runs the main looper until [done] holds (the loads run on the IO dispatcher). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", done())
    }

    private fun recycler(): RecyclerView {
        fun find(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    private fun titles(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 2000, list.measuredHeight)
        return (0 until list.childCount).map { item(list, it).title.text.toString() }
    }

    private fun item(list: RecyclerView, index: Int) =
        (list.getChildAt(index) as ViewGroup).getChildAt(0) as WidgetItemCustomView

    private class RecordingDelegate : BlazeWidgetDelegateWithLogging() {
        val events = mutableListOf<String>()
        var result: BlazeResult<Unit>? = null
        override fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {
            events += "started $playerType $sourceId"
        }
        override fun onDataLoadComplete(playerType: BlazePlayerType, sourceId: String?, itemsCount: Int, result: BlazeResult<Unit>) {
            events += "complete $playerType $sourceId $itemsCount"
            this.result = result
        }
        override fun onItemClicked(sourceId: String, itemId: String, itemTitle: String) {
            events += "clicked $sourceId $itemId"
        }
    }

    @Test
    fun theAppsStoriesRowShowsTheStoriesOfItsLabelAndReportsItVisible() {
        var visible: Boolean? = null
        activity.setContent {
            BlazeStoriesRowLayout(
                item = BlazeWidgetItem("home-top", "home-top", onVisibilityChanged = { visible = it }),
                theme = BlazeStoriesPresetThemes.ROW_WIDGET_CIRCLE,
                verticalArrangement = Arrangement.Top,
                headerSlot = {},
            )
        }
        waitFor { visible != null }
        assertEquals(true, visible)
        assertEquals(setOf("Match day build-up", "Academy graduates", "Local derby tickets"), titles(recycler()).toSet())
    }

    @Test
    fun aStoriesGridWithAnUnknownLabelIsReportedHiddenAndShowsNothing() {
        var visible: Boolean? = null
        activity.setContent {
            BlazeStoriesGridLayout(
                item = BlazeWidgetItem("nothing", "no-such-label", onVisibilityChanged = { visible = it }),
                theme = BlazeStoriesPresetThemes.GRID_WIDGET_RECTANGLE_2_COL,
                verticalArrangement = Arrangement.Top,
                headerSlot = {},
            )
        }
        waitFor { visible != null }
        assertEquals(false, visible)
        assertEquals(View.GONE, (recycler().parent as View).visibility)
    }

    @Test
    fun aMomentsRowTellsItsDelegateWhenTheLoadStartsAndCompletes() {
        val delegate = RecordingDelegate()
        val handler = WidgetMomentsStateHandler(
            "moments-row", BlazeMomentPresetThemes.GRID_WIDGET_RECTANGLE_2_COL,
            BlazeDataSourceType.Ids(listOf("moment-1")), widgetDelegate = delegate,
        )
        activity.setContent { MomentsWidgetsRow(stateHandler = handler) }
        waitFor { delegate.result != null }
        assertEquals(listOf("started MOMENTS moments-row", "complete MOMENTS moments-row 1"), delegate.events)
        assertEquals(listOf("Try of the week"), titles(recycler()))
    }

    @Test
    fun storiesByIdsAreAnErrorTheDelegateHears() {
        val delegate = RecordingDelegate()
        val handler = WidgetStoriesStateHandler(
            "stories-ids", BlazeStoriesPresetThemes.ROW_WIDGET_CIRCLE,
            BlazeDataSourceType.Ids(listOf("story-1")), widgetDelegate = delegate,
        )
        activity.setContent { StoriesWidgetsRow(stateHandler = handler) }
        waitFor { delegate.result != null }
        assertEquals("complete STORIES stories-ids 0", delegate.events.last())
        assertTrue(delegate.result is BlazeResult.Error)
    }

    @Test
    fun tappingAStoryTellsTheDelegateWhichItemWasTapped() {
        val delegate = RecordingDelegate()
        val handler = WidgetStoriesStateHandler(
            "tap-row", BlazeStoriesPresetThemes.ROW_WIDGET_CIRCLE,
            BlazeDataSourceType.Labels(com.ixsafen.blazesdk.features.widgets.labels.BlazeWidgetLabel.singleLabel("video-top")),
            widgetDelegate = delegate,
        )
        activity.setContent { StoriesWidgetsRow(stateHandler = handler) }
        waitFor { delegate.result != null }
        val list = recycler()
        val first = titles(list).first()
        list.getChildAt(0).performClick()
        val id = StoriesRepositoryImpl.instance.getStories("tap-row").first { it.title == first }.id
        assertEquals("clicked tap-row $id", delegate.events.last())
    }
}
