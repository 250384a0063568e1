/*
 * Drives the leaderboard screens under Robolectric. Each test starts the games test environment,
 * hosts a LeaderboardContainerFragment in a FragmentHost, and reads the tabs and rows shown by the
 * MultiLeaderboardFragment inside it. The container puts MultiLeaderboardFragment in
 * R.id.fragment_container. That fragment's ViewPager holds LeaderboardFragment pages, and
 * shownRows picks the page on screen. A signed-in run checks round and season rankings, and a
 * signed-out run checks the load error text that the host records.
 */
package com.cysanix.fs.leaderboard

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.cysanix.fs.FanScoreGamesTestEnv
import com.cysanix.fs.FragmentHost
import com.cysanix.fs.leaderboard.ui.LeaderboardContainerFragment
import com.cysanix.fs.leaderboard.ui.LeaderboardView
import com.cysanix.fs.leaderboard.ui.R
import com.cysanix.fs.leaderboard.ui.leaderboard.LeaderboardFragment
import com.cysanix.fs.leaderboard.ui.multi.MultiLeaderboardFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "en-rGB") // a fan in the UK, where betting content may show
class LeaderboardScreensTest {

    private lateinit var host: FragmentHost
    private lateinit var multi: MultiLeaderboardFragment

    @Before
    fun setUp() = FanScoreGamesTestEnv.start(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = FanScoreGamesTestEnv.stop()

    /**
     * A test that needs a signed-in fan must call signIn before launch. The cast fails if the
     * container put a different fragment in R.id.fragment_container.
     */
    private fun launch() {
        FanScoreGamesTestEnv.holdTimers()
        val container = LeaderboardContainerFragment.newInstance()
        host = FragmentHost(container)
        multi = container.childFragmentManager.findFragmentById(R.id.fragment_container) as MultiLeaderboardFragment
    }

    private fun pager() = multi.requireView().findViewById<ViewPager>(R.id.fanscore_leaderboard_view_pager)

    /** The rows of the page the pager shows: position, name and points of each. */
    private fun shownRows(): List<String> {
        // Kotlin binds && tighter than ||, so this picks a page that is resumed and marked
        // visible, or any page when the child manager holds exactly one fragment. first throws if
        // nothing matches.
        val page = multi.childFragmentManager.fragments.filterIsInstance<LeaderboardFragment>()
            .first { it.isResumed && it.userVisibleHint || multi.childFragmentManager.fragments.size == 1 }
        // Each row becomes "position name points", so fans who tie share a position, as in the two
        // rows ranked 2 below.
        return page.requireView().findViewById<LeaderboardView>(R.id.leaderboard_view).rows.map { "${it.position} ${it.displayName} ${it.points}" }
    }

    @Test
    fun roundAndSeasonTabsRankTheFans() {
        FanScoreGamesTestEnv.signIn()
        launch()
        val tabs = multi.requireView().findViewById<TabLayout>(R.id.fanscore_leaderboard_tabs)
        assertEquals(listOf("Round 1", "Round 2"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The pager switches without smooth scrolling, and idling lets round 1's page settle
        // before its rows are read.
        pager().setCurrentItem(0, false)
        host.idle()
        assertEquals(listOf("1 BeaL 2/2", "2 SamJ 1/2", "2 Cal Rowe 1/2"), shownRows())

        val top = multi.requireView().findViewById<TabLayout>(R.id.fanscore_leaderboard_top_level_tabs)
        // The top tab is chosen by the enum's ordinal, so LeaderboardType's order must match the
        // order of the top-level tabs.
        top.getTabAt(MultiLeaderboardFragment.LeaderboardType.SEASON.ordinal)!!.select()
        host.idle()
        // After SEASON is selected, the same TabLayout lists seasons instead of rounds, and points
        // count across both rounds, so the same fans score out of 4 instead of 2.
        assertEquals(listOf("2025"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("1 BeaL 2/4", "2 SamJ 1/4", "2 Cal Rowe 1/4"), shownRows())
    }

    @Test
    fun aSignedOutFanGetsTheNetworkError() {
        launch()
        // Both round pages fail: the second page's snackbar dismisses the first one's and, held only weakly by
        // the snackbar manager until then, may be collected unseen; the first one was shown.
        assertTrue("Could not load the leaderboard. Please try again." in host.addedTexts)
    }
}
