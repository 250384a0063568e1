package org.fensatro.app.features.main.news

import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.R
import org.fensatro.app.common.views.MainToolbar
import org.fensatro.app.pullToRefresh
import org.fensatro.app.viewWithText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * News, opened from the More menu: the CMS's headline and articles, the category filter dialog from the toolbar
 * (the news category's children) and pull to refresh.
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

        host.activity.findViewById<MainToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.news_menu_filter, 0)
        assertTrue(host.awaitText("News filter"))
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Latest", "News", "Club")))
        host.viewWithText("Club")!!.performClick()
        assertTrue(host.await { !host.texts().contains("Injury update before round one") })
        assertTrue(host.texts().contains("Academy open trials"))

        // A refresh reloads the chosen category.
        host.pullToRefresh()
        assertTrue(host.await { !(host.screen!!.view as androidx.swiperefreshlayout.widget.SwipeRefreshLayout).isRefreshing })
        assertTrue(host.texts().contains("Academy open trials"))
        assertFalse(host.texts().contains("Injury update before round one"))
    }
}
