package org.fensatro.app.features.video

import androidx.lifecycle.ViewModelProvider
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.R
import org.fensatro.app.ui.items.VideosItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView

/**
 * Videos tab from the bottom navigation: its three Blaze rows and the promo blocks video1/video2 from the campaigns
 * server; the rows load the stand-in Blaze stories of their labels and stay, so the tab never falls to its empty state.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideosFragmentTest {

    /** Frames are drawn as a device's display draws them (Compose measures what changed on draw). */
    @Before
    fun drawFrames() = ShadowView.setUseRealDrawTraversals(true)

    @After
    fun stopDrawingFrames() = ShadowView.setUseRealDrawTraversals(false)

    @Test
    fun theVideosTabLaysOutItsRowsAndPromoBlocks() {
        val host = MainHost()
        host.selectTab(R.id.menu_videos)
        assertTrue(host.screen is VideosFragment)
        val viewModel = ViewModelProvider(host.screen!!)[VideosViewModel::class.java]
        assertTrue(host.await { viewModel.viewState.value.videos.any { it is VideosItem.PCB } })
        // The rows report their loads; rows that have stories stay, so the empty state never shows.
        assertFalse(host.await(15_000) { host.texts().contains("Nothing here yet") })
        val blocks = viewModel.viewState.value.videos.filterIsInstance<VideosItem.PCB>().map { it.contentBlock.toString() }
        assertEquals(2, blocks.size)
        assertTrue(blocks[0].contains("Season tickets on sale") && blocks[1].contains("Shop the new kit"))
        assertEquals(3, viewModel.viewState.value.videos.count { it is VideosItem.BlazeWidget })
        // Each row lays out its items, and the moments row has room for its titles below the thumbnails.
        fun lists(v: android.view.View): List<androidx.recyclerview.widget.RecyclerView> = (v as? androidx.recyclerview.widget.RecyclerView)?.let { listOf(it) }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } }.orEmpty()
        assertTrue(host.await(15_000) { lists(host.activity.window.decorView).let { it.size == 3 && it.all { list -> list.childCount > 0 } } })
        val moments = lists(host.activity.window.decorView).first { it.adapter is com.ixsafen.blazesdk.WidgetRowAdapter }
        val moment = (moments.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as com.ixsafen.blazesdk.features.widgets.WidgetItemCustomView
        assertEquals("Try of the week", moment.title.text.toString())
        assertTrue(moment.title.height >= moment.title.lineHeight && moment.bottom <= moments.height)
    }
}
