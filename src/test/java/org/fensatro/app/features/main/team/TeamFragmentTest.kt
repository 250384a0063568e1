package org.fensatro.app.features.main.team

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.network2.core.resource.isSuccess
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.R
import org.fensatro.app.features.main.MainViewModel
import org.fensatro.app.features.main.more.MoreFragment
import org.fensatro.app.features.onboarding.team.SelectTeamFragment
import org.fensatro.app.viewWithText
import org.fensatro.app.whileDown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.server.SharedStandInServer
import stubs.server.StandInServer

/**
 * Team, opened from the toolbar's team badge and from More's "My team": the header from the fan's favourite team
 * (FanScore), the competition table (Opta) and the team promo block, the team's related news (Bridge linked ids),
 * and its fixtures with the notification toggle writing the fixture tag; with Opta down the header's error state
 * and its retry; with no favourite team, the empty state leading to the team picker.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class TeamFragmentTest {

    private lateinit var host: MainHost

    private fun signIn() {
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        host = MainHost()
        val main = ViewModelProvider(host.activity)[MainViewModel::class.java]
        assertTrue(host.await { main.viewState.value?.team.isSuccess() })
    }

    private fun openFromToolbar() {
        host.activity.findViewById<View>(R.id.teamImageView).performClick()
        assertTrue(host.await { host.screen is TeamFragment })
    }

    @Test
    fun headerRelatedNewsAndFixturesWithTheNotificationToggle() {
        signIn()
        openFromToolbar()
        assertTrue(host.texts().toString(), host.awaitText("Harbour\nCity"))
        // The header: the name and position in white on the navy bar, under their titles.
        assertTrue(host.texts().toString(), host.awaitText("4th") && host.texts().containsAll(listOf("Position", "Form")))
        val header = host.screen!!.requireView()
        assertTrue(listOf(R.id.teamNameTextView, R.id.teamPositionTextView).all { header.findViewById<android.widget.TextView>(it).currentTextColor == android.graphics.Color.WHITE })
        // The team's crest, as the Opta table names it, from the stand-in.
        assertTrue(host.await { header.findViewById<android.widget.ImageView>(R.id.teamLogoImageView).drawable is android.graphics.drawable.BitmapDrawable })
        // The form from the team's results (a loss, a draw, a win), each result a dot of its own colour.
        val form = header.findViewById<android.widget.LinearLayout>(R.id.teamFormContainer)
        assertTrue(host.await { form.childCount == 3 && form.getChildAt(0).width > 1 } && (0 until 3).map { ((form.getChildAt(it) as android.widget.ImageView).drawable as android.graphics.drawable.GradientDrawable).color!!.defaultColor }.toSet().size == 3)
        assertTrue(host.texts().toString(), host.awaitText("Shop the new kit"))
        assertTrue(host.texts().toString(), host.awaitText("Academy open trials"))
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Related", "Fixtures", "Related news", "Club")))

        host.viewWithText("Fixtures")!!.performClick()
        assertTrue(host.texts().toString(), host.awaitText("Fensatro"))
        generateSequence(host.viewWithText("Fensatro")) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.notificationsButton) }.performClick()
        assertTrue(host.await {
            SharedStandInServer.server.data("tags", "devices/fensatro")?.asJsonObject?.entrySet()?.singleOrNull()?.value?.asJsonObject
                ?.getAsJsonArray("tags")?.any { it.asJsonObject["name"].asString == "ru-rugbyviz-9006" } == true
        })

        // More's "My team" opens it too.
        host.selectTab(R.id.menu_more)
        assertTrue(host.await { host.screen is MoreFragment })
        host.screen!!.requireView().findViewById<View>(R.id.moreMyTeamButton).performClick()
        assertTrue(host.await { host.screen is TeamFragment } && host.awaitText("Harbour\nCity"))
    }

    @Test
    fun theChosenTabStaysWhenTheHeaderLandsAfterIt() {
        signIn()
        // Opta answers the header only once the fan has picked the Fixtures tab.
        val handlers = SharedStandInServer.server.handlers
        val opta = handlers.first { it.prefix == "opta" }
        val gate = java.util.concurrent.CountDownLatch(1)
        val slow = object : StandInServer.Handler {
            override val prefix = "opta"
            override fun handle(request: StandInServer.Request, server: StandInServer) = gate.await().let { opta.handle(request, server) }
        }
        handlers.add(0, slow)
        try {
            openFromToolbar()
            assertTrue(host.texts().toString(), host.awaitText("Fixtures"))
            // A tap on the tab itself (its label's parent).
            (host.viewWithText("Fixtures")!!.parent as View).performClick()
        } finally {
            gate.countDown()
            handlers.remove(slow)
        }
        assertTrue(host.texts().toString(), host.awaitText("Harbour\nCity") && host.awaitText("Shop the new kit"))
        val tab = host.screen!!.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem
        FanScoreAuth.authRepository.logout()
        assertEquals(1, tab)
    }

    @Test
    fun withOptaDownTheHeaderShowsItsErrorAndRetries() {
        signIn()
        whileDown("opta") {
            openFromToolbar()
            assertTrue(host.texts().toString(), host.awaitText("Something went wrong"))
        }
        host.viewWithText("Retry")!!.performClick()
        assertTrue(host.texts().toString(), host.awaitText("Harbour\nCity"))
        assertTrue(host.await { !host.texts().contains("Something went wrong") })
    }

    @Test
    fun withoutAFavouriteTeamItOffersTheTeamPicker() {
        host = MainHost()
        host.selectTab(R.id.menu_more)
        host.screen!!.requireView().findViewById<View>(R.id.moreMyTeamButton).performClick()
        assertTrue(host.await { host.screen is TeamFragment })
        assertTrue(host.texts().toString(), host.awaitText("Nothing here yet"))
        host.viewWithText("OK")!!.performClick()
        assertTrue(host.await { host.screen is SelectTeamFragment })
    }
}
