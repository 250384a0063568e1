package org.fensatro.app.features.main.home

import android.widget.TextView
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.fs.auth.FanScoreAuth
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.R
import org.fensatro.app.pullToRefresh
import org.fensatro.app.viewWithText
import org.fensatro.app.whileDown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.server.SharedStandInServer

/**
 * Home, as MainActivity opens it first: the stories row, the favourite competition's fixtures (the signed-in fan's
 * Harbour City match first), the headlines, promo blocks, the my-team block and the latest articles from the
 * stand-in server, each carousel with room to show; the match-notification toggle writing the fixture's tag and offering
 * the notification prompt once; pull to refresh; the error state and retry.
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
        // The carousels and the headline pager take room on the page; the kick-off box's time is not in its box's colour.
        val carousels = host.screen!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).descendants
            .filterIsInstance<RecyclerView>().filter { it.adapter!!.itemCount > 0 }.toList()
        assertTrue(carousels.size >= 4 && carousels.all { it.height > 0 })
        val kickOff = host.viewWithText("17:00") as TextView
        assertNotEquals(kickOff.backgroundTintList!!.defaultColor, kickOff.currentTextColor)

        host.viewWithText("Notifications off")!!.performClick()
        assertTrue(host.awaitText("Notifications on"))
        val device = SharedStandInServer.server.data("tags", "devices/fensatro")!!.asJsonObject.entrySet().single().value.asJsonObject
        val tag = device.getAsJsonArray("tags").map { it.asJsonObject }.single { it["name"].asString == "ru-rugbyviz-9006" }
        assertTrue(tag["value"].asBoolean)
        // The first toggle offers the notification prompt, once.
        assertTrue(host.awaitText("Match alerts"))
        host.viewWithText("No")!!.performClick()
        host.viewWithText("Notifications on")!!.performClick()
        assertTrue(host.awaitText("Notifications off"))
        assertFalse(host.texts().contains("Match alerts"))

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
                // The stories row leaves as the Blaze widget reports its failed load, and the error state shows.
                assertTrue(texts().toString(), awaitText("Something went wrong"))
                assertFalse(texts().contains("Moments"))
            }
        }
        host.viewWithText("Retry")!!.performClick()
        assertTrue(host.awaitText("The season starts on Saturday"))
        assertEquals(false, host.texts().contains("Something went wrong"))
    }
}
