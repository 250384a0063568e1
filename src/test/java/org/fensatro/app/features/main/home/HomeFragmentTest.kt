package org.fensatro.app.features.main.home

import com.cysanix.fs.auth.FanScoreAuth
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.pullToRefresh
import org.fensatro.app.viewWithText
import org.fensatro.app.whileDown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.server.SharedStandInServer

/**
 * Home, as MainActivity opens it first: the stories row, the favourite competition's fixtures (the signed-in fan's
 * Harbour City match first), the headlines, promo blocks, the my-team block and the latest articles from the
 * stand-in server; the match-notification toggle writing the fixture's tag; pull to refresh; the error state and retry.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class HomeFragmentTest {

    @Test
    fun homeShowsTheServersContentAndTogglesAMatchNotification() {
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        val host = MainHost()
        assertTrue(host.screen is HomeFragment)
        assertTrue(host.texts().toString(), host.awaitText("Fensatro sign fly-half") || host.awaitText("The season starts on Saturday"))
        val texts = host.texts()
        // Stories row, fixtures carousel, headline, promo blocks homePage1 and homePage3, my-team fixtures.
        listOf("Moments", "Fixtures", "Harbour City", "The season starts on Saturday", "SEASON TICKETS ON SALE",
            "Shop the new kit", "My team fixtures").forEach { assertTrue("$it in $texts", texts.contains(it)) }

        host.viewWithText("Notifications off")!!.performClick()
        assertTrue(host.awaitText("Notifications on"))
        val device = SharedStandInServer.server.data("tags", "devices/fensatro")!!.asJsonObject.entrySet().single().value.asJsonObject
        val tag = device.getAsJsonArray("tags").map { it.asJsonObject }.single { it["name"].asString == "ru-rugbyviz-9006" }
        assertTrue(tag["value"].asBoolean)

        // A refresh reloads every block: with the CMS down the headlines and articles go, the rest stays.
        whileDown("bridge-cms") {
            host.pullToRefresh()
            assertTrue(host.await { !host.texts().contains("The season starts on Saturday") })
        }
        assertTrue(host.texts().contains("Harbour City"))
        assertFalse((host.screen!!.view as androidx.swiperefreshlayout.widget.SwipeRefreshLayout).isRefreshing)
    }

    @Test
    fun withTheServersDownHomeShowsTheErrorAndRetryLoadsAgain() {
        val host = whileDown("bridge-cms", "bridge-campaigns", "opta", "fanscore", "blaze") {
            MainHost().apply {
                val home = screen as HomeFragment
                assertTrue(await { home.viewModel.viewState.value!!.isError() })
                // The stories row reports no stories, as the Blaze widget does when its load fails (App starts no
                // Blaze SDK yet, so the widget itself never reports here).
                home.viewModel.viewState.value!!.blazeWidgetItem!!.onVisibilityChanged(false)
                assertTrue(texts().toString(), awaitText("Something went wrong"))
            }
        }
        host.viewWithText("Retry")!!.performClick()
        assertTrue(host.awaitText("The season starts on Saturday"))
        assertEquals(false, host.texts().contains("Something went wrong"))
    }
}
