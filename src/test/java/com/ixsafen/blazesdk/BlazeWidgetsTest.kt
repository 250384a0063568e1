/*
 * Drives the SDK's stories and moments widgets inside a Robolectric ComponentActivity backed by a
 * StandInServer. The tests check the items shown, theme colours and shapes, skeleton loading, read
 * and unread status, visibility reports, delegate callbacks, analytics widget clicks, and the
 * player a tap starts. setUp starts the server, inits the SDK with a global delegate that adds
 * every analytics event to heard, then registers and builds the activity. Each test then sets
 * content and polls with AppTestEnv.await until the RecyclerViews settle. The helpers find the
 * RecyclerViews by walking the decor view, lay them out 2000 pixels wide so their children exist,
 * and read each row's WidgetItemCustomView.
 */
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
import com.ixsafen.blazesdk.core.database.BlazeDatabase
import com.ixsafen.blazesdk.core.skeletons.SkeletonItemCustomView
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus
import com.ixsafen.blazesdk.features.widgets.labels.BlazeWidgetLabel
import com.cysanix.video.blaze.ui.BlazeMomentRowLayout
import org.fensatro.app.AppTestEnv
import org.fensatro.app.data.BLAZE_WIDGET_ID_HOME
import org.fensatro.app.data.BLAZE_WIDGET_LABEL_HOME
import org.fensatro.app.features.main.home.HomeAdapter
import org.fensatro.app.ui.items.BlazeWidgetType
import org.fensatro.app.ui.items.VideosItem
import org.fensatro.app.ui.mappers.VideosItemMapper
import org.fensatro.app.ui.theme.getURCBlazeMomentsThemeDark
import org.fensatro.app.ui.theme.getURCBlazeStoriesRectThemeDark
import org.fensatro.app.ui.theme.getURCBlazeStoryThemeDark
import com.cysanix.video.blaze.items.BlazeWidgetItem
import com.cysanix.video.blaze.ui.BlazeStoriesGridLayout
import com.cysanix.video.blaze.ui.BlazeStoriesRowLayout
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.compose.MomentsWidgetsRow
import com.ixsafen.blazesdk.features.compose.StoriesWidgetsGrid
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.models.BlazeAnalyticsEvent
import com.ixsafen.blazesdk.features.widgets.shared.BlazeGlobalDelegate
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
import com.ixsafen.blazesdk.features.stories.ui.StoriesActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl


@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazeWidgetsTest {
    private lateinit var server: StandInServer
    private lateinit var activity: ComponentActivity
    /**
     * Events are added in onEventTriggered and read by widgetClicks. A copy-on-write list lets a
     * reader iterate a snapshot while events are still being added.
     */
    private val heard = java.util.concurrent.CopyOnWriteArrayList<BlazeAnalyticsEvent>()

    private fun widgetClicks() = heard.filter { it.event_action == EventActionName.WIDGET_CLICK }

    @Before
    fun setUp() {
        server = BlazeTestServer.start()
        // Unlike the user-activity tests, an init error also completes the future. setUp then
        // carries on, and any failure shows up in the test's own assertions; only a 20 s wait with
        // no callback throws.
        val done = java.util.concurrent.CompletableFuture<Unit>()
        BlazeSDK.init(BlazeTestServer.API_KEY, globalDelegate = object : BlazeGlobalDelegate {
            override fun onEventTriggered(eventData: BlazeAnalyticsEvent) {
                heard += eventData
            }
        }, completionBlock = { done.complete(Unit) }, errorBlock = { done.complete(Unit) })
        done.get(20, java.util.concurrent.TimeUnit.SECONDS)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The shadow package manager needs an entry for ComponentActivity before Robolectric can
        // build and start it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * first throws NoSuchElementException while nothing has been composed yet, so the await
     * conditions check recyclers().isNotEmpty() before they call this.
     */
    private fun recycler(): RecyclerView = recyclers().first()

    private fun recyclers(): List<RecyclerView> {
        // The search is depth-first in child order and stops at a RecyclerView without looking
        // inside it. Lists are therefore returned in on-screen order, and lists[0], lists[1] and
        // lists[2] further down rely on that order.
        fun find(v: View): List<RecyclerView> = (v as? RecyclerView)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } }.orEmpty()
        return find(activity.window.decorView)
    }

    private fun measure(list: RecyclerView) {
        // The width is exactly 2000 px and the height at most 2000 px. Only the children that fit
        // are laid out, and childCount counts just those children.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 2000, list.measuredHeight)
    }

    private fun titles(list: RecyclerView): List<String> {
        measure(list)
        return (0 until list.childCount).map { item(list, it).title.text.toString() }
    }

    /**
     * Each RecyclerView child is a wrapper whose first child is the item view. The cast throws
     * ClassCastException when that child is a skeleton.
     */
    private fun item(list: RecyclerView, index: Int) =
        (list.getChildAt(index) as ViewGroup).getChildAt(0) as WidgetItemCustomView

    /**
     * Records the delegate calls in order as strings. result is set only on load completion, so
     * tests await result != null to know the load has finished.
     */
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
    fun theHomeStoriesRowShowsTheStoriesOfItsLabelInTheAppsThemeAndReportsItVisible() {
        // null means no report has arrived yet, which keeps a missing report apart from a false
        // one.
        var visible: Boolean? = null
        val parent = android.widget.FrameLayout(activity).also { activity.setContentView(it) }
        val holder = HomeAdapter.StoriesViewHolder.create(parent)
        parent.addView(holder.itemView)
        holder.bind(HomeAdapter.Item.Stories(org.fensatro.app.R.string.home_moments_title,
            BlazeWidgetItem(BLAZE_WIDGET_ID_HOME, BLAZE_WIDGET_LABEL_HOME, onVisibilityChanged = { visible = it })))
        // Waits both for the visibility report and for the real WidgetAdapter to replace the
        // loading adapter.
        assertTrue(AppTestEnv.await { visible != null && recycler().adapter is WidgetAdapter })
        assertEquals(true, visible)
        // The titles are compared as a set, so their order in the row is not asserted.
        assertEquals(setOf("Match day build-up", "Academy graduates", "Local derby tickets"), titles(recycler()).toSet())
        assertEquals(activity.getColor(org.fensatro.app.R.color.colorPrimary), item(recycler(), 0).title.currentTextColor)
        // The circle row draws round thumbnails, loads each story's thumbnail and keeps the theme's spacing between items.
        val list = recycler()
        assertEquals(android.graphics.drawable.GradientDrawable.OVAL, (item(list, 0).thumbnail.background as android.graphics.drawable.GradientDrawable).shape)
        // The thumbnails load asynchronously, so each poll lays the row out again before checking
        // that every item has a drawable.
        assertTrue(AppTestEnv.await { measure(list); (0 until list.childCount).all { item(list, it).thumbnail.drawable != null } })
        // The theme's 8 dp gap is converted with the screen density; at a density of 2 the gap
        // between the first item's right edge and the second item's left edge is 16 px.
        assertEquals((8 * activity.resources.displayMetrics.density).toInt(), list.getChildAt(1).left - list.getChildAt(0).right)
    }

    @Test
    fun theVideosTabRowsShowTheirLabelsItemsInTheAppsThemes() {
        // The mapper gets each item's type from its label, not from its position; the check below
        // expects STORIES, MOMENTS_SMALL and MOMENTS for these three labels.
        val rows = VideosItemMapper.map(emptyMap(), listOf("video-top", "video-highlights", "video-popular").map {
            BlazeWidgetItem("$it-id", it, onVisibilityChanged = {})
        }).map { it as VideosItem.BlazeWidget }
        activity.setContent {
            androidx.compose.foundation.layout.Column {
                // Each type gets its own composable with the app's dark theme. Any other type
                // renders nothing, which would leave fewer than three RecyclerViews and fail the
                // await.
                rows.forEach { row ->
                    when (row.blazeWidgetType) {
                        BlazeWidgetType.STORIES -> BlazeStoriesRowLayout(item = row.blazeWidgetItem,
                            theme = getURCBlazeStoryThemeDark(activity), verticalArrangement = Arrangement.Top, headerSlot = {})
                        // The MOMENTS type is drawn by the stories grid layout, which is why the
                        // third list is expected to use a GridLayoutManager.
                        BlazeWidgetType.MOMENTS -> BlazeStoriesGridLayout(item = row.blazeWidgetItem,
                            theme = getURCBlazeStoriesRectThemeDark(activity), verticalArrangement = Arrangement.Top, headerSlot = {})
                        BlazeWidgetType.MOMENTS_SMALL -> BlazeMomentRowLayout(item = row.blazeWidgetItem,
                            theme = getURCBlazeMomentsThemeDark(activity), verticalArrangement = Arrangement.Top, headerSlot = {})
                        else -> Unit
                    }
                }
            }
        }
        // Waits until all three lists exist and none of them still holds a skeleton adapter.
        assertTrue(AppTestEnv.await { recyclers().size == 3 && recyclers().none { it.adapter is SkeletonRowAdapter || it.adapter is SkeletonGridAdapter } })
        val lists = recyclers()
        assertEquals(listOf(BlazeWidgetType.STORIES, BlazeWidgetType.MOMENTS_SMALL, BlazeWidgetType.MOMENTS), rows.map { it.blazeWidgetType })
        // The lists are in column order, so lists[1] is the MOMENTS_SMALL row and lists[2] is the
        // MOMENTS grid.
        assertEquals(listOf("Match day build-up"), titles(lists[0]))
        assertEquals(listOf("Try of the week", "Last-minute tackle"), titles(lists[1]))
        assertEquals(listOf("Behind the scenes"), titles(lists[2]))
        assertTrue(lists[2].layoutManager is androidx.recyclerview.widget.GridLayoutManager)
        val white = activity.getColor(org.fensatro.app.R.color.white)
        lists.forEach { assertEquals(white, item(it, 0).title.currentTextColor) }
        // the app's dark themes hide the status indicator
        lists.forEach { assertEquals(View.GONE, item(it, 0).statusIndicator.visibility) }
    }

    @Test
    fun whileTheStoriesLoadTheRowShowsSkeletonsThenTheItems() {
        val release = java.util.concurrent.CountDownLatch(1)
        // Inserted at index 0, this handler sees requests before the server's other handlers. It
        // holds back only v2/stories until release is counted down or 20 s pass, and passes every
        // request to its own BlazeHandler.
        server.handlers.add(0, object : StandInServer.Handler {
            override val prefix = "blaze"
            val backend = stubs.server.BlazeHandler()
            override fun handle(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
                if (request.path == "v2/stories") release.await(20, java.util.concurrent.TimeUnit.SECONDS)
                return backend.handle(request, server)
            }
        })
        val handler = WidgetStoriesStateHandler("slow-row", BlazeStoriesPresetThemes.ROW_WIDGET_CIRCLE,
            BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("home-top")), widgetDelegate = RecordingDelegate())
        activity.setContent { StoriesWidgetsRow(stateHandler = handler) }
        // While the stories request is held, the row must already show a SkeletonRowAdapter with
        // at least one item.
        assertTrue(AppTestEnv.await { recyclers().isNotEmpty() && recycler().adapter is SkeletonRowAdapter && recycler().adapter!!.itemCount > 0 })
        measure(recycler())
        assertTrue((0 until recycler().childCount).all { (recycler().getChildAt(it) as ViewGroup).getChildAt(0) is SkeletonItemCustomView })
        // Releasing the held request lets the stories response through, after which the adapter is
        // expected to switch to WidgetAdapter.
        release.countDown()
        assertTrue(AppTestEnv.await { recycler().adapter is WidgetAdapter })
        assertEquals(3, titles(recycler()).size)
    }

    @Test
    fun aSkeletonsShimmerStartsOnceItsThumbnailHasASize() {
        val skeleton = SkeletonItemCustomView(activity)
        // The foreground is set before the bounds. The shimmer is expected to be animating once
        // the bounds become a non-zero 72 by 72.
        skeleton.image.foreground = skeleton.shimmer
        skeleton.shimmer.setBounds(0, 0, 72, 72)
        assertTrue(skeleton.shimmer.isAnimating())
    }

    @Test
    fun statusIndicatorsAndBordersTellLiveUnreadAndViewedStoriesApart() {
        val pages = BlazeDatabase.instance()!!.getStoryPageDao()
        // Both pages of story-2 are stored with the flag true before the row loads. Of the three
        // stories, only one is then expected to be drawn in read style.
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            listOf("story-2-p0", "story-2-p1").forEach { pages.insertPageStatus(StoryPageStatus(it, "story-2", true)) }
        }
        val theme = BlazeStoriesPresetThemes.ROW_WIDGET_CIRCLE
        val handler = WidgetStoriesStateHandler("status-row", theme,
            BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("home-top")), widgetDelegate = RecordingDelegate())
        activity.setContent { StoriesWidgetsRow(stateHandler = handler) }
        assertTrue(AppTestEnv.await { recyclers().isNotEmpty() && recycler().adapter is WidgetAdapter })
        val list = recycler()
        // Maps each title to its view, so the checks below do not depend on the order of items in
        // the row.
        val byTitle = titles(list).indices.associate { item(list, it).title.text.toString() to item(list, it) }
        val indicator = theme.widgetLayout.widgetItemAppearance.statusIndicator
        val border = theme.widgetLayout.widgetItemAppearance.image.border
        // Reads the stroke colour through the Robolectric shadow of the thumbnail's
        // GradientDrawable.
        fun strokeOf(v: WidgetItemCustomView) = shadowOf(v.thumbnail.background as android.graphics.drawable.GradientDrawable).strokeColor
        // A live unread story shows the live unread text and border. A plain unread story shows
        // the unread text with the indicator visible. A read story hides the indicator and uses
        // the read border.
        byTitle.getValue("Local derby tickets").let {
            assertEquals(indicator.liveUnreadStyle.text, it.statusIndicator.text.toString())
            assertEquals(border.liveUnreadBorder.color, strokeOf(it))
        }
        byTitle.getValue("Match day build-up").let {
            assertEquals(indicator.unreadStyle.text, it.statusIndicator.text.toString())
            assertEquals(View.VISIBLE, it.statusIndicator.visibility)
            assertEquals(border.unreadBorder.color, strokeOf(it))
        }
        byTitle.getValue("Academy graduates").let {
            assertEquals(View.GONE, it.statusIndicator.visibility)
            assertEquals(border.readBorder.color, strokeOf(it))
        }
    }

    @Test
    fun aStoryWatchedToItsEndShowsReadInTheRowOnceThePlayerCloses() {
        // The first-time slide is switched off on the player theme, so the player opened by the
        // tap does not start behind the slide.
        val theme = BlazeStoriesPresetThemes.ROW_WIDGET_CIRCLE.apply { playerTheme?.firstTimeSlide?.isActive = false }
        val handler = WidgetStoriesStateHandler("read-row", theme,
            BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("stories-player")), widgetDelegate = RecordingDelegate())
        activity.setContent { StoriesWidgetsRow(stateHandler = handler) }
        assertTrue(AppTestEnv.await { recyclers().isNotEmpty() && recycler().adapter is WidgetAdapter })
        val border = theme.widgetLayout.widgetItemAppearance.image.border
        // Each call lays the row out again through titles, so the colours are read from the
        // current children.
        fun strokes() = titles(recycler()).indices.map {
            shadowOf(item(recycler(), it).thumbnail.background as android.graphics.drawable.GradientDrawable).strokeColor
        }
        // Both stories under this label start unread.
        assertEquals(listOf(border.unreadBorder.color, border.unreadBorder.color), strokes())
        // Both stories play through both their pages, then the player closes itself.
        recycler().getChildAt(0).performClick()
        // The intent recorded for the click is used to build the real StoriesActivity, which is
        // then set up so it can play.
        val player = Robolectric.buildActivity(StoriesActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        assertTrue(AppTestEnv.await { player.get().isFinishing })
        // The player goes through pause, stop and destroy before the row is expected to show both
        // stories as read.
        player.pause().stop().destroy()
        assertTrue(AppTestEnv.await { strokes() == listOf(border.readBorder.color, border.readBorder.color) })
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
        // An unknown label is expected to be reported as not visible, and the RecyclerView's
        // parent to be GONE.
        assertTrue(AppTestEnv.await { visible != null })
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
        assertTrue(AppTestEnv.await { delegate.result != null })
        // The exact list shows that start comes before completion, that the source id is the
        // widget id, and that the one requested moment was counted.
        assertEquals(listOf("started MOMENTS moments-row", "complete MOMENTS moments-row 1"), delegate.events)
        assertEquals(listOf("Try of the week"), titles(recycler()))

        // A tap opens the moments player on the tapped moment of this widget's entry.
        recycler().getChildAt(0).performClick()
        // The delegate hears the tapped widget's id and the moment's id.
        assertEquals("clicked moments-row moment-1", delegate.events.last())
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(com.ixsafen.blazesdk.features.moments.ui.MomentsActivity::class.java.name, started.component?.className)
        @Suppress("DEPRECATION")
        val args = started.getParcelableExtra<MomentPlayerArgs>("momentsActivityArgs")!!
        assertEquals(listOf("moment-1", "moments-row"), listOf(args.momentId, args.widgetId))
    }

    @Test
    fun storiesByIdsAreAnErrorTheDelegateHears() {
        val delegate = RecordingDelegate()
        val handler = WidgetStoriesStateHandler(
            "stories-ids", BlazeStoriesPresetThemes.ROW_WIDGET_CIRCLE,
            BlazeDataSourceType.Ids(listOf("story-1")), widgetDelegate = delegate,
        )
        activity.setContent { StoriesWidgetsRow(stateHandler = handler) }
        assertTrue(AppTestEnv.await { delegate.result != null })
        // An Ids data source on a stories widget completes with zero items and an Error result
        // instead of loading story-1.
        assertEquals("complete STORIES stories-ids 0", delegate.events.last())
        assertTrue(delegate.result is BlazeResult.Error)
    }

    @Test
    fun tappingAStoryTellsTheDelegateWhichItemWasTapped() {
        val delegate = RecordingDelegate()
        val handler = WidgetStoriesStateHandler(
            "tap-row", BlazeStoriesPresetThemes.ROW_WIDGET_CIRCLE,
            BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("home-top")), widgetDelegate = delegate,
        )
        activity.setContent { StoriesWidgetsRow(stateHandler = handler) }
        assertTrue(AppTestEnv.await { delegate.result != null && recycler().adapter is WidgetAdapter })
        val list = recycler()
        val first = titles(list).first()
        list.getChildAt(0).performClick()
        // The stories cached under the widget id give the id of the tapped title, which the
        // delegate, the analytics event and the player arguments must all carry.
        val id = StoriesRepositoryImpl.instance.getStories("tap-row").first { it.title == first }.id
        assertEquals("clicked tap-row $id", delegate.events.last())
        assertTrue(AppTestEnv.await { widgetClicks().isNotEmpty() })
        // single fails if the tap raised more than one widget click event.
        assertEquals(id, widgetClicks().single().widget?.clickedStoryId)
        // The tap opens the stories player at the tapped story.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StoriesActivity::class.java.name, started.component?.className)
        // This extra key is StoriesActivityArgs, spelled differently from the moments player's
        // momentsActivityArgs.
        val args = started.getParcelableExtra<StoriesActivityArgs>("StoriesActivityArgs")!!
        assertEquals(id to "tap-row", args.storyId to args.entryId)
    }

    @Test
    fun aTapTheAppHandlesIsLeftToTheApp() {
        val delegate = RecordingDelegate()
        // The click handler returns HANDLED_BY_APP, so the delegate still hears the tap but no
        // analytics click and no player are expected.
        val handler = WidgetStoriesStateHandler(
            "app-tap", BlazeStoriesPresetThemes.GRID_WIDGET_RECTANGLE_2_COL,
            BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("video-popular")), widgetDelegate = delegate,
            onWidgetItemClickHandler = { BlazeWidgetItemClickHandlerState.HANDLED_BY_APP },
        )
        activity.setContent { StoriesWidgetsGrid(stateHandler = handler) }
        assertTrue(AppTestEnv.await { delegate.result != null && recycler().adapter is StoriesGridAdapter })
        // Called only to lay the grid out, so child 0 exists to be clicked.
        titles(recycler())
        recycler().getChildAt(0).performClick()
        assertEquals("clicked app-tap story-3", delegate.events.last())
        // An absence cannot be awaited, so a fixed 300 ms pause lets any asynchronous click event
        // arrive before asserting that none did.
        Thread.sleep(300)
        assertEquals(emptyList<BlazeAnalyticsEvent>(), widgetClicks())
        // A null next activity means the tap started nothing.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
