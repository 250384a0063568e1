package org.fensatro.app.features.video

import androidx.lifecycle.ViewModelProvider
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.R
import org.fensatro.app.ui.items.VideosItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Videos tab from the bottom navigation: its three Blaze rows and the promo blocks video1/video2 from the campaigns
 * server; the rows load the stand-in Blaze stories of their labels and stay, so the tab never falls to its empty state.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class VideosFragmentTest {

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
    }
}
