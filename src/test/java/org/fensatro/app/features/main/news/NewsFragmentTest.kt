package org.fensatro.app.features.main.news

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.notification.core.models.DeepLink
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.R
import org.fensatro.app.common.views.MainToolbar
import org.fensatro.app.features.main.MainActivity
import org.fensatro.app.pullToRefresh
import org.fensatro.app.viewWithText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.server.BridgeCmsHandler
import stubs.server.SharedStandInServer
import stubs.server.StandInServer

/**
 * News, opened from the More menu: the CMS's headline and articles with their category chips, the category filter dialog from the toolbar
 * (the news category's children) and pull to refresh; from the "news" link, the next page at the list's end; with
 * the article calls failing, the error state, whose button retries.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class NewsFragmentTest {

    @Test
    fun newsByCategoryWithTheFilterDialogAndPullToRefresh() {
        val host = MainHost()
        host.selectTab(R.id.menu_more)
        assertTrue(host.awaitText("SEASON TICKETS ON SALE"))
        host.viewWithText("News")!!.performClick()
        assertTrue(host.awaitText("Academy open trials"))
        assertTrue(host.screen is NewsFragment)
        assertTrue(host.texts().containsAll(listOf("The season starts on Saturday", "Fensatro sign fly-half Teo Brann")))
        // The category chip's word is not in its background's colour.
        val chip = host.viewWithText("Club") as TextView
        // GradientDrawable.color is a nullable ColorStateList, so the !! fails if the chip's
        // background has no colour set.
        assertNotEquals((chip.background as GradientDrawable).color!!.defaultColor, chip.currentTextColor)

        // Runs the filter menu action directly, without opening the toolbar's menu.
        host.activity.findViewById<MainToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.news_menu_filter, 0)
        assertTrue(host.awaitText("News filter"))
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Latest", "News", "Club")))
        host.viewWithText("Club")!!.performClick()
        // The injury article leaving the list shows that the list reloaded with the filter. The
        // academy article staying shows it belongs to Club.
        assertTrue(host.await { !host.texts().contains("Injury update before round one") })
        assertTrue(host.texts().contains("Academy open trials"))

        // A refresh reloads the chosen category.
        host.pullToRefresh()
        // The screen's root view must be a SwipeRefreshLayout, or the cast throws. The wait lasts
        // until its spinner stops.
        assertTrue(host.await { !(host.screen!!.view as androidx.swiperefreshlayout.widget.SwipeRefreshLayout).isRefreshing })
        assertTrue(host.texts().contains("Academy open trials"))
        // The refreshed list still has no injury article, so the refresh kept Club rather than
        // going back to the full list.
        assertFalse(host.texts().contains("Injury update before round one"))
    }

    /**
     * Wraps a VIEW intent for the news URI in a DeepLink and passes it to MainActivity.getIntent
     * with null as the last argument. The host then opens straight onto News, with no tab
     * selection.
     */
    private fun openFromLink(): MainHost {
        val link = DeepLink.fromIntent(Intent(Intent.ACTION_VIEW, Uri.parse("deeplink-pro14://news")))
        return MainHost(MainActivity.getIntent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), link, null))
    }

    @Test
    fun theListsEndLoadsTheNextPage() {
        val host = openFromLink()
        assertTrue(host.awaitText("Academy open trials"))
        val list = host.screen!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Each poll scrolls to the current last item again, so every page that arrives brings the
        // next end into view. The wait ends once an item from a later page is shown.
        assertTrue(host.await { list.scrollToPosition(list.adapter!!.itemCount - 1); host.texts().contains("From the archive 1") })
    }

    @Test
    fun failedArticleCallsShowTheErrorStateWhoseButtonRetries() {
        // The handler is added at index 0 of the shared list so it is consulted first for the CMS
        // prefix. Only v2/articles gets a 500 response; every other path still goes to
        // BridgeCmsHandler.
        val handlers = SharedStandInServer.server.handlers
        handlers.add(0, object : StandInServer.Handler {
            override val prefix = "bridge-cms"
            override fun handle(request: StandInServer.Request, server: StandInServer) =
                if (request.path == "v2/articles") StandInServer.Response(500, "{}") else BridgeCmsHandler.handle(request, server)
        })
        // The finally block removes the failing handler whether the error text appears or the
        // assertion throws.
        val host = try {
            openFromLink().also { assertTrue(it.texts().toString(), it.awaitText("Something went wrong")) }
        } finally {
            handlers.removeAt(0)
        }
        host.viewWithText("Retry")!!.performClick()
        assertTrue(host.texts().toString(), host.awaitText("Academy open trials"))
        assertFalse(host.texts().contains("Something went wrong"))
    }
}
