/*
 * Drives Home's stories row with the app's own runner and setup. The test waits for the SDK's
 * widget list to lay out a story, taps it, and builds the stories screen from the intent that was
 * started. It then dismisses the first-time slide and waits for an intent to the IMA presenter.
 * Finally it checks that the ad tag the presenter gets points at the shared server's
 * "vast/preroll" path.
 */
package com.cysanix.video.blaze

import android.content.Intent
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.ImaInfo
import com.ixsafen.blazesdk.ImaPresenterActivityArgs
import com.ixsafen.blazesdk.WidgetAdapter
import com.ixsafen.blazesdk.features.ads.ima.exo_player.ImaPresenterActivity
import com.ixsafen.blazesdk.features.stories.ui.StoriesActivity
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.SharedStandInServer

/** Home's stories row, with the SDK as App starts it through ICBlazeVideo: story-1's ad page opens the IMA presenter. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class BlazeStoryAdTest {

    @Test
    fun story1TappedOnHomesRowOpensTheImaPresenterWithTheStandInsAdTag() {
        val host = MainHost()
        // The first RecyclerView in the window with the SDK's WidgetAdapter and at least one
        // child, or null until its items are laid out.
        fun row() = (host.activity.window.decorView as android.view.ViewGroup).descendants.filterIsInstance<RecyclerView>()
            .firstOrNull { it.adapter is WidgetAdapter && it.childCount > 0 }
        assertTrue(host.await { row() != null })
        row()!!.getChildAt(0).performClick()
        // Robolectric records started activities without launching them, so the stories screen is
        // built from the recorded intent.
        val stories = Robolectric.buildActivity(StoriesActivity::class.java, shadowOf(host.activity).nextStartedActivity).setup().get()
        // The player opens on its first-time slide; "Got it" starts the story.
        fun gotIt() = (stories.window.decorView as android.view.ViewGroup).descendants
            .firstOrNull { it is android.widget.TextView && it.isShown && it.text.toString() == "Got it" }
        assertTrue(host.await { gotIt() != null })
        // Walks up from the "Got it" text through its parents to the first view with a click
        // listener, which may be a container rather than the text itself.
        generateSequence(gotIt()) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
        // The story's second page carries the ad: the presenter opens when the first page has played.
        var presenter: Intent? = null
        assertTrue(host.await {
            // Each poll drains the started intents until one targets ImaPresenterActivity; skipped
            // intents are consumed and not seen again.
            presenter = generateSequence { shadowOf(stories).nextStartedActivity }.firstOrNull { it.component?.className == ImaPresenterActivity::class.java.name }
            presenter != null
        })
        @Suppress("DEPRECATION")
        val content = presenter!!.getParcelableExtra<ImaPresenterActivityArgs>("ima_presenter_activity_args")!!.externalContentToShow
        assertEquals(SharedStandInServer.server.url("blaze-ads") + "vast/preroll", (content!!.content as ImaInfo).imaModel.tag)
    }
}
