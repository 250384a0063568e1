/*
 * Exercises the mini-league screens: joining by code, refusing an unknown code or a taken name,
 * creating a league and sharing its code, and renaming it from the owner's settings. setUp signs
 * in, holds timers and hosts a LeaguesContainerFragment. Its R.id.fragment_container first shows
 * LeaguesFragment, and after a row's view button it shows LeagueLeaderboardFragment. Dialogs
 * opened from the list are children of LeaguesFragment, while the created and settings dialogs are
 * children of the container. Stored state is checked through the league records held by
 * FanScoreTestEnv.server.
 */
package com.cysanix.fs.leagues

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cysanix.fs.FanScoreGamesTestEnv
import com.cysanix.fs.FanScoreTestEnv
import com.cysanix.fs.FragmentHost
import com.cysanix.fs.common.ui.toolbar.FanScoreToolbar
import com.cysanix.fs.leagues.ui.LeaguesContainerFragment
import com.cysanix.fs.leagues.ui.R
import com.cysanix.fs.leagues.ui.leaderboard.LeagueLeaderboardFragment
import com.cysanix.fs.leagues.ui.leaguecreated.LeagueCreatedFragment
import com.cysanix.fs.leagues.ui.leagues.LeaguesFragment
import com.cysanix.fs.leagues.ui.settings.LeagueSettingsFragment
import org.fensatro.app.MainHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "en-rGB") // a fan in the UK, where betting content may show
class LeaguesScreensTest {

    private lateinit var host: FragmentHost
    private lateinit var container: LeaguesContainerFragment

    /**
     * Signing in and holding timers before the container is created means the hosted screens start
     * with a signed-in fan.
     */
    @Before
    fun setUp() {
        FanScoreGamesTestEnv.start(ApplicationProvider.getApplicationContext())
        FanScoreGamesTestEnv.signIn()
        FanScoreGamesTestEnv.holdTimers()
        container = LeaguesContainerFragment.newInstance()
        host = FragmentHost(container)
    }

    @After
    fun tearDown() = FanScoreGamesTestEnv.stop()

    /**
     * The cast fails once the container shows another screen, so call this only while the list is
     * showing.
     */
    private fun list(): LeaguesFragment = container.childFragmentManager.findFragmentById(R.id.fragment_container) as LeaguesFragment

    private fun rows(): List<String> {
        val recycler = list().requireView().findViewById<RecyclerView>(R.id.mini_leagues)
        // The RecyclerView only has child views after layout, so it is measured and laid out at
        // 1080 by 1920 first. Rows that would fall beyond that height are not counted.
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.league_name).text.toString() }
    }

    /**
     * single() throws unless exactly one dialog of type T is attached under the given fragment.
     */
    private inline fun <reified T : DialogFragment> dialog(fragment: Fragment): T =
        fragment.childFragmentManager.fragments.filterIsInstance<T>().single()

    /** Opens the create or join dialog from the list, types [text] and confirms. */
    private fun submit(openButton: Int, input: Int, confirm: Int, text: String): DialogFragment {
        host.click(list().requireView().findViewById<Button>(openButton))
        // The last DialogFragment is taken, so the dialog just opened wins if an earlier one is
        // still attached.
        val dialog = list().childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        dialog.requireView().findViewById<EditText>(input).setText(text)
        // The host idles between typing and confirming, so anything queued by the text change runs
        // before the click.
        host.idle()
        host.click(dialog.requireView().findViewById<Button>(confirm))
        // The dialog is returned so callers can read its error message after a refused submit.
        return dialog
    }

    @Test
    fun joiningByCodeListsTheLeague() {
        // The fan starts with no leagues, so after the join the list holds only the joined league.
        assertEquals(emptyList<String>(), rows())
        submit(R.id.join_league_button, R.id.league_pin_input, R.id.join_button, "CLUB42")
        assertEquals(listOf("Clubhouse"), rows())
        // The player count is searched for among all texts under the activity's window, not in one
        // chosen view.
        assertTrue(MainHost.texts(host.activity.window.decorView).contains("3 players"))
    }

    @Test
    fun anUnknownCodeIsReported() {
        val dialog = submit(R.id.join_league_button, R.id.league_pin_input, R.id.join_button, "NOPE99")
        assertEquals("No league has this code.", dialog.requireView().findViewById<TextView>(R.id.error_message).text.toString())
        // A refused code leaves the list as it was.
        assertEquals(emptyList<String>(), rows())
    }

    @Test
    fun creatingALeagueShowsItsCodeAndSharesIt() {
        submit(R.id.create_league_button, R.id.league_name_input, R.id.create_button, "Harbour Five")
        val created = dialog<LeagueCreatedFragment>(container)
        val pin = created.requireView().findViewById<TextView>(R.id.league_pin).text.toString()
        // Only the code's length is fixed, not its value, so the code is compared with the stored
        // record instead of a literal.
        assertEquals(6, pin.length)
        assertEquals(listOf("Harbour Five"), rows())
        // The newest league is the last element of the stored leagues array. Its pin must equal
        // the one shown, and ownerId is the signed-in fan's id stored as a string.
        val stored = FanScoreTestEnv.server.data("fanscore-leagues", "leagues")!!.asJsonArray.last().asJsonObject
        assertEquals(pin, stored["pin"].asString)
        assertEquals("1", stored["ownerId"].asString)

        host.click(created.requireView().findViewById<Button>(R.id.share_button))
        // Robolectric records the started activity. The share text sits in the intent wrapped
        // under EXTRA_INTENT.
        val share = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(pin))
    }

    @Test
    fun aTakenNameIsRefused() {
        // The name differs from the existing "Clubhouse" only in letter case, so the name check
        // ignores case.
        val dialog = submit(R.id.create_league_button, R.id.league_name_input, R.id.create_button, "clubhouse")
        assertEquals("A league with this name already exists.", dialog.requireView().findViewById<TextView>(R.id.error_message).text.toString())
    }

    @Test
    fun theOwnerRenamesTheLeagueInItsSettings() {
        // The long name makes the toolbar title wrap to two lines for the layout checks below.
        submit(R.id.create_league_button, R.id.league_name_input, R.id.create_button, "Harbour Five Sunday Morning Supporters Club")
        // dismissNow removes the created dialog at once, so the next clicks reach the list.
        dialog<LeagueCreatedFragment>(container).dismissNow()
        // rows() is called for its measure and layout pass, which creates the first row clicked
        // below.
        rows()
        // The list's toolbar keeps its settings button hidden; only the league screen shows it.
        assertFalse(list().requireView().findViewById<FanScoreToolbar>(R.id.toolbar).settingsButton.isShown)
        host.click(list().requireView().findViewById<RecyclerView>(R.id.mini_leagues).getChildAt(0).findViewById<Button>(R.id.view_button))

        val leaderboard = container.childFragmentManager.findFragmentById(R.id.fragment_container) as LeagueLeaderboardFragment
        val toolbar = leaderboard.requireView().findViewById<FanScoreToolbar>(R.id.toolbar)
        // Back and the owner's settings show their icons (the list's toolbar has no settings).
        assertTrue(toolbar.binding.toolbarBack.drawable != null && toolbar.binding.toolbarSettings.run { isShown && drawable != null })
        // Settings looks apart from back, and a long name (two lines) ends before settings, above its subtitle.
        val (back, settingsIcon) = listOf(toolbar.binding.toolbarBack, toolbar.binding.toolbarSettings).map { (it.drawable as GradientDrawable).run { shape to color?.defaultColor } }
        assertNotEquals(back, settingsIcon)
        // Global visible rectangles put the title, subtitle and settings button in one coordinate
        // space, so their edges can be compared.
        val (title, subtitle, settingsAt) = toolbar.binding.run { listOf(toolbarTitle, toolbarSubTitle, toolbarSettings) }.map { Rect().also(it::getGlobalVisibleRect) }
        assertTrue(title.right <= settingsAt.left && subtitle.right <= settingsAt.left && subtitle.top >= title.bottom)
        host.click(toolbar.binding.toolbarSettings)
        val settings = dialog<LeagueSettingsFragment>(container)
        settings.requireView().findViewById<EditText>(R.id.league_name_input).setText("Harbour Six")
        host.idle()
        host.click(settings.requireView().findViewById<Button>(R.id.save_button))

        // The rename is confirmed on the stored record, not on screen.
        val stored = FanScoreTestEnv.server.data("fanscore-leagues", "leagues")!!.asJsonArray.last().asJsonObject
        assertEquals("Harbour Six", stored["name"].asString)
    }
}
