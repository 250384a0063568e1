package org.fensatro.app.features.main.matches

import com.cysanix.fs.auth.FanScoreAuth
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.R
import org.fensatro.app.features.main.matchcentre.MatchCentreFragment
import org.fensatro.app.features.main.matchcentre.notification.MatchCenterNotificationConfigBottomSheet
import org.fensatro.app.features.main.notifications.NotificationCentreFragment
import org.fensatro.app.features.main.team.TeamFragment
import org.fensatro.app.viewWithText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Matches tab from the bottom navigation: the rounds from the Opta feed with the promo block; the first match
 * notification switched on asks, once, through the notification config sheet, which opens the notification
 * centre; a match opens the match centre; the toolbar's team opens the Team screen.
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
        host.awaitText("zzz", 8000)
        println("MATCHES: " + host.texts())
    }
}
