/*
 * Renders four kinds of content block through BridgeContentBlockAdapter in a RecyclerView inside a
 * Robolectric activity. The test waits until one child exists per block, then checks the text
 * drawn for each block.
 */
package com.cysanix.bridge.ui

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.recycler.BridgeContentBlockAdapter
import org.fensatro.app.AppTestEnv
import org.fensatro.app.MainHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BridgeContentBlockAdapterTest {

    @Test
    fun rendersEachBlockIntoTheRecyclerView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val recycler = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // The LinearLayoutManager is set first so the RecyclerView can lay out children once
            // the list arrives.
            adapter = BridgeContentBlockAdapter()
        }
        activity.setContentView(recycler)

        val blocks = listOf(
            ContentBlock.TextBlock("t1", "CLIENT", "Kick-off at **three**", false, null),
            ContentBlock.QuoteBlock("q1", "CLIENT", null, "We go again", "Coach", "J. Smith"),
            ContentBlock.ButtonBlock("b1", "CLIENT", "Buy tickets", null, "app://tickets", null),
            ContentBlock.PollBlock("p1", "CLIENT", "poll-1", label = "Man of the match?", sponsor = null)
        )
        (recycler.adapter as BridgeContentBlockAdapter).submitList(blocks)
        // AppTestEnv.await polls until one child per block, four here, is laid out.
        assertTrue(AppTestEnv.await { recycler.childCount == blocks.size })

        val texts = MainHost.texts(recycler)
        // The text block's bold markdown is drawn without its asterisks.
        assertTrue(texts.toString(), "Kick-off at three" in texts)
        // All three quote fields are drawn: the quote and both attribution strings.
        assertTrue(texts.toString(), listOf("We go again", "Coach", "J. Smith").all { it in texts })
        assertTrue(texts.toString(), "Buy tickets" in texts)
        // A poll without options has no view: its holder stays empty.
        assertEquals(0, (recycler.getChildAt(3) as android.view.ViewGroup).childCount)
    }
}
