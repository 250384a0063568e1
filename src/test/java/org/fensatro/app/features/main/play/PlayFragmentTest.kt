/*
 * Checks the Play tab. It confirms that all four tiles have an image with a height and that their
 * words are shown. It then clicks competitions, which must open an article with the "competitions"
 * id, and polls, which must open the polls screen, returning with back after each. Last, it checks
 * that the predictor starts an activity for the predictor URL resource.
 */
package org.fensatro.app.features.main.play

import android.widget.ImageView
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.R
import org.fensatro.app.features.bridge.BridgeArticleFragment
import org.fensatro.app.features.main.polls.PollsMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The Play tab through MainActivity: its four tiles show their image and word; competitions opens its article and
 * polls the polls screen in the app, the predictor its site in a custom tab.
 */
@RunWith(AppRunner::class)
class PlayFragmentTest {

    @Test
    fun tilesShowTheirWordsAndOpenCompetitionsPollsAndThePredictor() {
        val host = MainHost()
        host.selectTab(R.id.menu_play)
        assertTrue(host.await { host.screen is PlayFragment })
        // The list order fixes the indexes: tiles[0] is competitions.
        val tiles = listOf(R.id.competitionsImageView, R.id.pollsImageView, R.id.predictorImageView, R.id.fantasyImageView)
            .map { host.screen!!.requireView().findViewById<ImageView>(it) }
        tiles.forEach { assertTrue(it.drawable != null && it.height > 0) }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Competitions", "Polls", "Predictor", "Fantasy")))

        tiles[0].performClick()
        // The safe cast gives null while another screen is shown, so await keeps polling.
        assertTrue(host.await { (host.screen as? BridgeArticleFragment)?.arguments?.getString("ARTICLE_ID_KEY") == "competitions" })
        host.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(host.await { host.screen is PlayFragment })
        // The tile is looked up again in the current screen's view rather than reused from tiles.
        host.screen!!.requireView().findViewById<ImageView>(R.id.pollsImageView).performClick()
        assertTrue(host.await { host.screen is PollsMainFragment })
        host.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(host.await { host.screen is PlayFragment })

        host.screen!!.requireView().findViewById<ImageView>(R.id.predictorImageView).performClick()
        host.idle()
        // Takes started intents until one is not a permission request. If the queue empties first,
        // first throws.
        val started = generateSequence { shadowOf(host.activity).nextStartedActivity }
            .first { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        assertEquals(host.activity.getString(R.string.predictor_url), started.dataString)
    }
}
