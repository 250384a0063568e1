/*
 * Opens the polls screen from a "polls" deep link. It checks for the sponsored poll's text, or for
 * the error text when whileDown covers the "bridge-polls" prefix.
 */
package org.fensatro.app.features.main.polls

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.cysanix.notification.core.models.DeepLink
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.features.main.MainActivity
import org.fensatro.app.whileDown
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Polls, opened by the "polls" link: the sponsored polls through the Bridge renderer, or the error state. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class PollsMainFragmentTest {

    /**
     * Builds the deep-link intent for polls and asserts that PollsMainFragment appears within 10
     * s, so both tests start from that screen.
     */
    private fun open(): MainHost {
        val link = DeepLink.fromIntent(Intent(Intent.ACTION_VIEW, Uri.parse("deeplink-pro14://polls")))
        val host = MainHost(MainActivity.getIntent(ApplicationProvider.getApplicationContext(), link, null))
        assertTrue(host.await(10_000) { host.screen is PollsMainFragment })
        return host
    }

    @Test
    fun listsTheSponsoredPollsThroughTheBridgeRenderer() {
        val host = open()
        assertTrue(host.texts().toString(), host.awaitText("Best kit of last season"))
    }

    @Test
    fun showsTheErrorStateWhenThePollServerFails() = whileDown("bridge-polls") {
        val host = open()
        assertTrue(host.texts().toString(), host.awaitText("Something went wrong"))
    }
}
