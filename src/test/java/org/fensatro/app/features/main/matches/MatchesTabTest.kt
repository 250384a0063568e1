package org.fensatro.app.features.main.matches

import com.cysanix.fs.auth.FanScoreAuth
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.R
import org.fensatro.app.features.main.matchcentre.MatchCentreFragment
import org.fensatro.app.features.main.matchcentre.notification.MatchCenterNotificationConfigBottomSheet
import org.fensatro.app.features.main.notifications.NotificationCentreFragment
import org.fensatro.app.viewWithText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Matches tab from the bottom navigation: the rounds from the Opta feed with the promo block; the first match
 * notification switched on asks, once, through the notification config sheet, which opens the notification
 * centre; a match opens the match centre with its card.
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

        // The first match notification switched on asks once, through the config sheet, which opens the centre.
        host.screen!!.requireView().findViewById<android.view.View>(R.id.notificationsButton).performClick()
        assertTrue(host.await { host.activity.supportFragmentManager.fragments.any { it is MatchCenterNotificationConfigBottomSheet } })
        val device = stubs.server.SharedStandInServer.server.data("tags", "devices/fensatro")!!.asJsonObject.entrySet().single().value.asJsonObject
        assertTrue(device.getAsJsonArray("tags").any { it.asJsonObject["name"].asString == "ru-rugbyviz-9004" })
        host.activity.supportFragmentManager.fragments.filterIsInstance<MatchCenterNotificationConfigBottomSheet>().single()
            .requireDialog().findViewById<android.view.View>(R.id.positive_choice).performClick()
        assertTrue(host.await { host.screen is NotificationCentreFragment })

        // A match opens the match centre with its card.
        host.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(host.await { host.screen is MatchesFragment } && host.awaitText("Ridge Wolves"))
        generateSequence(host.viewWithText("Ridge Wolves")) { it.parent as? android.view.View }
            .first { it.hasOnClickListeners() }.performClick()
        assertTrue(host.await { host.screen is MatchCentreFragment })
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Harbour Gulls", "Ridge Wolves", "Sun 11 Oct")))
    }
}
