package org.fensatro.app.features.main.matches

import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.TextView
import com.cysanix.fs.auth.FanScoreAuth
import com.google.android.material.tabs.TabLayout
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.R
import org.fensatro.app.common.FilterDialogFragment
import org.fensatro.app.features.main.matchcentre.MatchCentreFragment
import org.fensatro.app.features.main.matchcentre.lineups.LineupFragment
import org.fensatro.app.features.main.matchcentre.notification.MatchCenterNotificationConfigBottomSheet
import org.fensatro.app.features.main.matchcentre.related.MatchCentreRelatedFragment
import org.fensatro.app.features.main.matches.rounds.MatchesRoundsFragment
import org.fensatro.app.features.main.matches.rounds.MatchesRoundsViewModel
import org.fensatro.app.features.main.matches.table.MatchesTableFragment
import org.fensatro.app.features.main.matches.table.shields.ShieldTableBottomSheetFragment
import org.fensatro.app.features.main.notifications.NotificationCentreFragment
import org.fensatro.app.features.main.ranking.RankingAdapter
import org.fensatro.app.viewWithText
import org.fensatro.app.whileDown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/**
 * Matches tab from the bottom navigation: the rounds from the Opta feed with the promo block; the first match
 * notification switched on asks, once, through the notification config sheet, which opens the notification
 * centre; a match opens the match centre with its card. The competition filter, the table with the fan's team
 * and the shields sheet; the match centre's tabs with the feed's and the CMS's data; the error states.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class MatchesTabTest {

    @Test
    fun matchesRoundsNotificationSheetMatchCentreAndTeam() {
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        val host = MainHost()
        host.selectTab(R.id.menu_games)
        assertTrue(host.screen is MatchesFragment)
        assertTrue(host.texts().toString(), host.awaitText("Ridge Wolves"))
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Rounds", "Table", "SEASON TICKETS ON SALE", "Harbour Gulls")))
        // The promo block and the round picker stand above the match list, each with room to show.
        val (pcb, picker, list) = listOf(R.id.pcb, R.id.roundPickerView, R.id.matchRecyclerView).map { host.page<MatchesRoundsFragment>().requireView().findViewById<View>(it) }
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        assertTrue(pcb.height > 0 && picker.height > 0 && top(pcb) + pcb.height <= top(picker) && top(picker) + picker.height <= top(list))

        // The first match notification switched on asks once, through the config sheet, which opens the centre.
        host.screen!!.requireView().findViewById<android.view.View>(R.id.notificationsButton).performClick()
        assertTrue(host.await { host.activity.supportFragmentManager.fragments.any { it is MatchCenterNotificationConfigBottomSheet } })
        // The toggle shows its state: switched on for this match, still off for the other upcoming one.
        assertTrue(host.texts().toString(), host.awaitText("Notifications on") && host.texts().contains("Notifications off"))
        val device = stubs.server.SharedStandInServer.server.data("tags", "devices/fensatro")!!.asJsonObject.entrySet().single().value.asJsonObject
        assertTrue(device.getAsJsonArray("tags").any { it.asJsonObject["name"].asString == "ru-rugbyviz-9004" })
        host.activity.supportFragmentManager.fragments.filterIsInstance<MatchCenterNotificationConfigBottomSheet>().single()
            .requireDialog().findViewById<android.view.View>(R.id.positive_choice).performClick()
        assertTrue(host.await { host.screen is NotificationCentreFragment })

        // Back on the rounds, which follow the device's tags: the match now has its notifications on.
        host.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(host.await { host.screen is MatchesFragment } && host.awaitText("Ridge Wolves"))
        val rounds = androidx.lifecycle.ViewModelProvider(host.page<MatchesRoundsFragment>())[MatchesRoundsViewModel::class.java]
        assertTrue(host.await { rounds.viewState.value?.matchesRounds?.data?.matches?.values?.flatten()?.single { it.id == "9004" }?.notificationsEnabled == true })

        // A match opens the match centre with its card.
        generateSequence(host.viewWithText("Ridge Wolves")) { it.parent as? android.view.View }
            .first { it.hasOnClickListeners() }.performClick()
        assertTrue(host.await { host.screen is MatchCentreFragment })
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Harbour Gulls", "Ridge Wolves", "Sun 11 Oct")))
    }

    @Test
    fun filterTableWithTheFavouriteTeamShieldsAndAnUpcomingMatch() {
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        val host = MainHost()
        host.selectTab(R.id.menu_games)
        assertTrue(host.awaitText("Ridge Wolves"))

        // Table: the URC standings; "view shields" opens the sheet with the shield pools.
        host.tap("Table")
        assertTrue(host.texts().toString(), host.awaitText("Valley Rams") && host.texts().containsAll(listOf("Overall", "Harbour Gulls")))
        // The fan's row reads as the header does, each cell with room, on the highlighted background.
        val fansRow = generateSequence(host.viewWithText("Harbour City")) { it.parent as? View }.first { it.getTag(R.id.viewTypeTag) != null }
        val cells = listOf(R.id.positionText, R.id.teamName, R.id.playedText, R.id.winsText, R.id.drawsText, R.id.losesText, R.id.pointsDiffText, R.id.pointsText)
            .map { fansRow.findViewById<TextView>(it) }
        assertEquals(listOf("4", "Harbour City", "0", "0", "0", "0", "0", "0"), cells.map { it.text.toString() })
        assertTrue(cells.all { it.width > 0 } && cells.zipWithNext().all { (a, b) -> a.right <= b.left } && cells.last().right <= fansRow.width)
        assertEquals(host.activity.getColor(R.color.rankingRowHighlightedBackground), (fansRow.background as android.graphics.drawable.ColorDrawable).color)
        host.tap("View shields")
        assertTrue(host.awaitText("Shield B") && host.texts().contains("Shield A"))
        host.activity.supportFragmentManager.fragments.filterIsInstance<ShieldTableBottomSheetFragment>().single().dismiss()

        // The filter offers the three competitions; the Champions Cup table shows the fan's team highlighted.
        host.filter("Investec Champions Cup")
        assertTrue(host.awaitText("Coast Kings"))
        val row = generateSequence(host.viewWithText("Harbour City")) { it.parent as? View }.first { it.getTag(R.id.viewTypeTag) != null }
        assertEquals(RankingAdapter.RANKING_HIGHLIGHTED_VIEW_TYPE, row.getTag(R.id.viewTypeTag))
        assertFalse(host.texts().contains("View shields"))

        // No Challenge Cup table on the feed: the error state; its one fixture, upcoming, opens with the countdown.
        host.filter("Challenge Cup")
        assertTrue(host.await { host.errorShown<MatchesTableFragment>() })
        host.tap("Rounds")
        host.card("Coast Kings", "Valley Rams").performClick()
        assertTrue(host.await { host.screen is MatchCentreFragment } && host.awaitText("Coast Park"))
        val days = ChronoUnit.DAYS.between(LocalDateTime.now(), LocalDateTime.of(2030, 3, 2, 15, 0)
            .atOffset(ZoneOffset.UTC).atZoneSameInstant(java.time.ZoneId.systemDefault()).toLocalDateTime())
        val day = host.screen!!.requireView().findViewById<TextSwitcher>(R.id.overviewCountdownDay)
        assertEquals("%02d".format(days), (day.currentView as TextView).text.toString())
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Days", "Hrs", "Min", "Sec")))
        assertEquals(listOf("Overview", "Related"), host.tabTitles())
    }

    @Test
    fun matchCentreTabsShowTheMatchFromTheFeedAndTheCms() {
        val host = MainHost()
        host.selectTab(R.id.menu_games)
        assertTrue(host.awaitText("Ridge Wolves"))
        // The round picker answers once it has settled on the current round.
        assertTrue(host.await { host.tap("3"); host.texts().contains("52'") })
        host.card("Valley Rams", "Ridge Wolves").performClick()
        assertTrue(host.await { host.screen is MatchCentreFragment })
        assertTrue(host.texts().toString(), host.awaitText("Best kit of last season"))
        assertEquals(listOf("Overview", "Related", "Commentary", "Line ups", "Stats", "Vote"), host.tabTitles())
        val texts = host.texts()
        listOf(
            "Timeline", "Yellow card", "40+1'", "12'", "Valley Stadium", "Sam Carrow", // overview: timeline with minutes, information
            "Nothing here yet", // related: no article is linked to both teams
            "Ridge Wolves go over in the corner.", // commentary
            "Owain Owen", // lineups: the home pitch and players
            "Possession", "46", "54", // stats
            "65 votes • Closed", // vote: the poll linked to the match
        ).forEach { assertTrue("$it in $texts", texts.contains(it)) }

        // Lineups: each team's starting fifteen on its pitch, the full back in the 15 shirt, not a replacement.
        val lineups = host.page<LineupFragment>()
        fun fullBack(page: Int) = lineups.childFragmentManager.findFragmentByTag("f$page")?.view?.findViewById<View>(R.id.pitchPlayer15)
            ?.findViewById<TextView>(R.id.lineupPitchPlayerName)?.text?.toString()
        assertEquals("Owain Owen", fullBack(0))
        lineups.requireView().findViewById<TabLayout>(R.id.tabContainerTabLayout).getTabAt(1)!!.select()
        assertTrue(host.await { fullBack(1) == "Owain Oak" })

        // Harbour City v Fensatro: the related news linked to both teams.
        host.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(host.await { host.screen is MatchesFragment } && host.awaitText("Valley Stadium"))
        assertTrue(host.await { host.tap("4"); host.texts().contains("City Arms Park") })
        host.card("Harbour City", "Fensatro").performClick()
        assertTrue(host.await { host.screen is MatchCentreFragment } && host.awaitText("Academy open trials"))
    }

    @Test
    fun withTheFeedDownEachScreenShowsItsErrorAndRetryLoads() {
        // The rounds show their error when neither the feed nor the promo blocks load.
        val host = whileDown("opta", "bridge-campaigns") {
            MainHost().apply {
                selectTab(R.id.menu_games)
                assertTrue(await { errorShown<MatchesRoundsFragment>() })
                tap("Table")
                assertTrue(await { errorShown<MatchesTableFragment>() })
            }
        }
        retry(host.page<MatchesTableFragment>())
        assertTrue(host.awaitText("Valley Rams") && !host.errorShown<MatchesTableFragment>())
        retry(host.page<MatchesRoundsFragment>())
        host.tap("Rounds")
        assertTrue(host.awaitText("Ridge Wolves") && !host.errorShown<MatchesRoundsFragment>())

        // The shields sheet with the feed down, then retried.
        host.tap("Table")
        val sheet = whileDown("opta") {
            host.tap("View shields")
            lateinit var sheet: ShieldTableBottomSheetFragment
            assertTrue(host.await { host.activity.supportFragmentManager.fragments.filterIsInstance<ShieldTableBottomSheetFragment>()
                .singleOrNull()?.also { sheet = it }.let { errorShown(it) } })
            sheet
        }
        retry(sheet)
        assertTrue(host.awaitText("Shield A") && !errorShown(sheet))
        sheet.dismiss()
        host.tap("Rounds")

        // The match centre, opened with the feed down, shows its error and no tabs; retry loads the match, and its
        // related news, with the CMS down, shows its own error until retried.
        assertTrue(host.await { host.tap("4"); host.texts().contains("Harbour Park") })
        whileDown("opta") {
            host.card("Harbour Gulls", "Ridge Wolves").performClick()
            assertTrue(host.await { host.screen is MatchCentreFragment } && host.await { errorShown(host.screen) })
            assertTrue(host.tabTitles().isEmpty())
        }
        val news = whileDown("bridge-cms") {
            retry(host.screen!!)
            assertTrue(host.await { host.tabTitles() == listOf("Overview", "Related") } && !errorShown(host.screen))
            lateinit var news: androidx.fragment.app.Fragment
            assertTrue(host.await { host.page<MatchCentreRelatedFragment>().childFragmentManager.fragments.singleOrNull()
                ?.also { news = it }.let { errorShown(it) } })
            news
        }
        retry(news)
        assertTrue(host.await { !errorShown(news) && host.texts().contains("Nothing here yet") })
    }

    @Test
    fun theOpenFilterSurvivesARotationAndCloses() {
        val host = MainHost()
        host.selectTab(R.id.menu_games)
        assertTrue(host.awaitText("Ridge Wolves"))
        shadowOf(host.activity).clickMenuItem(R.id.matches_menu_filter)
        assertTrue(host.awaitText("Matches filter"))

        // Recreated by the system, the dialog has lost its callback and closes.
        val recreated = host.controller.recreate().get()
        assertTrue(host.await { recreated.supportFragmentManager.fragments.none { it is FilterDialogFragment } })
    }

    /** Taps the shown view with [text] as a finger does: its first clickable ancestor. */
    private fun MainHost.tap(text: String) {
        generateSequence(viewWithText(text) ?: error("no '$text' in ${texts()}")) { it.parent as? View }
            .first { it.hasOnClickListeners() || it.isClickable }.performClick()
        idle()
    }

    private fun MainHost.filter(competition: String) {
        shadowOf(activity).clickMenuItem(R.id.matches_menu_filter)
        assertTrue(awaitText("Matches filter") && texts().containsAll(listOf("United Rugby Championship", "Investec Champions Cup", "Challenge Cup")))
        tap(competition)
    }

    /** The shown match card holding both teams. */
    private fun MainHost.card(home: String, away: String): View {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view.hasOnClickListeners() && MainHost.texts(view).containsAll(listOf(home, away)) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        lateinit var card: View
        assertTrue(texts().toString(), await { find(activity.window.decorView)?.also { card = it } != null })
        return card
    }

    private fun MainHost.tabTitles(): List<String> = screen!!.requireView().findViewById<TabLayout>(R.id.tabContainerTabLayout)
        .let { tabs -> if (tabs.isShown) (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } else emptyList() }

    private inline fun <reified F : androidx.fragment.app.Fragment> MainHost.page(): F =
        screen!!.childFragmentManager.fragments.filterIsInstance<F>().single()

    /** Whether the screen shows its error state: the state view with the error title. */
    private fun errorShown(screen: androidx.fragment.app.Fragment?): Boolean =
        screen?.view?.findViewById<View>(R.id.genericStateView)?.takeIf { it.isShown }
            ?.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == "Something went wrong"

    private inline fun <reified F : androidx.fragment.app.Fragment> MainHost.errorShown(): Boolean = errorShown(page<F>())

    /** Taps the retry button of the screen's state view. */
    private fun retry(screen: androidx.fragment.app.Fragment) {
        screen.requireView().findViewById<View>(R.id.genericStateView).findViewById<View>(R.id.stateActionButton).performClick()
    }
}
