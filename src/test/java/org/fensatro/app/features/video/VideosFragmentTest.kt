package org.fensatro.app.features.video

import androidx.lifecycle.ViewModelProvider
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.R
import org.fensatro.app.ui.items.VideosItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Videos tab from the bottom navigation: its three Blaze rows and the promo blocks video1/video2 from the campaigns
 * server. App starts no Blaze SDK yet, so each row reports no videos and the tab ends in its empty state with retry.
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
        assertTrue(host.awaitText("Nothing here yet"))
        val blocks = viewModel.viewState.value.videos.filterIsInstance<VideosItem.PCB>().map { it.contentBlock.toString() }
        assertEquals(2, blocks.size)
        assertTrue(blocks[0].contains("Season tickets on sale") && blocks[1].contains("Shop the new kit"))
        assertTrue(host.texts().contains("Retry"))
    }
}
