/*
 * Drives Bridge UI screens end to end against the shared server: the article activity for a known
 * and an unknown article, the poll and form bottom sheets, and a form view model whose token
 * request fails. Before each test, setUp repeats the app's start-up order of network, image
 * loader, fonts, analytics, ICBridge and ICBridgeUi, with every auth handler giving Bearer user-1.
 * Results are waited for with AppTestEnv.await. The poll test reads its option straight from the
 * server's data so that it does not depend on fixed labels.
 */
package com.cysanix.bridge.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.analytics.core.AnalyticsCredentials
import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.ui.components.BridgeArticleActivity
import com.cysanix.bridge.ui.components.BridgeArticleFragment
import com.cysanix.bridge.ui.components.forms.BridgeFormBottomSheetFragment
import com.cysanix.bridge.ui.components.forms.BridgeFormViewModel
import com.cysanix.bridge.ui.components.polls.BridgePollBottomSheetFragment
import com.cysanix.fonts.core.ICFonts
import com.cysanix.network2.core.ICNetwork
import androidx.lifecycle.viewModelScope
import io.reactivex.Single
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.fensatro.app.AppTestEnv
import org.fensatro.app.MainHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.server.BridgeStandIn
import stubs.server.SharedStandInServer
import stubs.server.StandInRedirect

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BridgeLegacyScreensTest {

    // One server for the process: the Bridge services are built once and keep the first client they get.
    private val server get() = SharedStandInServer.server
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        val dispatchers = CoroutineDispatchers()
        // The set-up the application makes for Bridge, with the backends' hosts pointed at the stand-in server.
        ICNetwork.init(app.cacheDir, listOf(StandInRedirect({ server.baseUrl }, BridgeStandIn.ROUTES)))
        initImageLoader()
        ICFonts.init(dispatchers, app.filesDir)
        ICAnalytics.init(
            clientId = "fensatro", deviceId = "device-1", appVersion = "1.0", coroutineDispatchers = dispatchers,
            isStage = false, baseUrl = server.url("analytics"), credentials = AnalyticsCredentials("key", "realm"),
            authTokenHandler = { "Bearer user-1" }
        )
        ICBridge.init(app.filesDir, { "Bearer user-1" }, dispatchers, isStage = false)
        ICBridgeUi.init("Fensatro", null, "https://html.example/")
        // ICBridgeUi takes its auth token handler as an RxJava Single, and
        // formWhoseTokenRequestFailsDoesNotCrash replaces it with a failing one.
        ICBridgeUi.registerAuthTokenHandler { Single.just("Bearer user-1") }
    }

    @Test
    fun articleActivityShowsTheArticleFromTheCms() {
        // The intent carries the article id and the client id for BridgeArticleActivity.
        val intent = ICBridgeUi.articleActivityIntent(app, "a-opener", "fensatro", null)
        val activity = Robolectric.buildActivity(BridgeArticleActivity::class.java, intent).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.bridgeFragmentRecycler)
        // Waits until the article has loaded and at least one block is bound.
        assertTrue(AppTestEnv.await { recycler.childCount > 0 })

        // The hero goes to the app bar, every other block is drawn into the list by its renderer.
        val hero = activity.findViewById<View>(R.id.bridgeFragmentHero)
        assertTrue(MainHost.texts(hero).toString(), "The season starts on Saturday" in MainHost.texts(hero))
        // On its own background, not the app bar's.
        val heroBlock = (hero as android.view.ViewGroup).getChildAt(0)
        val title = heroBlock.findViewById<TextView>(R.id.heroBlockTitle)
        // The title colour must differ from the hero's background colour, and the cast expects a
        // plain ColorDrawable background.
        assertNotEquals((heroBlock.background as android.graphics.drawable.ColorDrawable).color, title.currentTextColor)
        // Only visible rows are bound, so the list is scrolled to each position, the main looper
        // is drained, and the texts found at each step are joined.
        val texts = (0 until recycler.adapter!!.itemCount).flatMap {
            recycler.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            MainHost.texts(recycler)
        }
        listOf(
            "We are ready for the first game.", "Buy tickets", "Pre-season highlights", "Open day",
            "Who will be player of the season?", "Join the newsletter", "Latest news", "Related"
        ).forEach { assertTrue("$it not in $texts", it in texts) }
    }

    @Test
    fun unknownArticleShowsTheErrorBlock() {
        val intent = ICBridgeUi.articleActivityIntent(app, "no-such-article", "fensatro", null)
        val activity = Robolectric.buildActivity(BridgeArticleActivity::class.java, intent).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.bridgeFragmentRecycler)
        assertTrue(AppTestEnv.await { recycler.childCount > 0 })
        // A missing article is shown as the error block inside the list instead of failing the
        // activity.
        assertTrue(app.getString(R.string.bridge_error_block_message) in MainHost.texts(recycler))
    }

    @Test
    fun pollSheetVotesForTheSelectedOption() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = BridgePollBottomSheetFragment.newInstance("p-player")
        sheet.show(activity.supportFragmentManager, "poll")
        assertTrue(AppTestEnv.await { sheet.view != null })
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.pollFragmentRecyclerView)
        // The options are read from the server's p-player poll so that the test follows whatever
        // labels the data holds.
        val options = server.data("bridge-polls", "polls")!!.asJsonArray.map { it.asJsonObject }
            .first { it["id"].asString == "p-player" }["options"].asJsonArray.map { it.asJsonObject }
        // The last option is chosen, and its id is what the server's votes data must contain
        // afterwards.
        val label = options.last()["label"].asString
        assertTrue(AppTestEnv.await { label in MainHost.texts(list) })

        // Select the option, then vote with the action button.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { label in MainHost.texts(it) }
        row.performClick()
        val button = sheet.requireView().findViewById<TextView>(R.id.pollFragmentActionButton)
        // Waits for the action button to become enabled after the selection.
        assertTrue(AppTestEnv.await { button.isEnabled })
        button.performClick()

        assertTrue(AppTestEnv.await { server.data("bridge-polls", "votes")?.toString()?.contains(options.last()["id"].asString) == true })
    }

    @Test
    fun formSheetEmbedsTheFormWebComponent() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = BridgeFormBottomSheetFragment.newInstance("f-newsletter")
        sheet.show(activity.supportFragmentManager, "form")
        assertTrue(AppTestEnv.await { sheet.view != null })
        // The Robolectric shadow records the last loadDataWithBaseURL call, which exposes the HTML
        // and the base URL.
        val webView = shadowOf(sheet.requireView().findViewById<WebView>(R.id.webView))
        assertTrue(AppTestEnv.await { webView.lastLoadDataWithBaseURL != null })

        val page = webView.lastLoadDataWithBaseURL
        assertEquals(app.getString(R.string.bridge_forms_base_url), page.baseUrl)
        // The embed carries the form id and the token with its Bearer prefix stripped: the handler
        // gives Bearer user-1 and the page holds user-1.
        assertTrue(page.data, "id=\"f-newsletter\"" in page.data && "accessToken=\"user-1\"" in page.data)
    }

    @Test
    fun formWhoseTokenRequestFailsDoesNotCrash() = runBlocking {
        // Every token request now fails with an IOException.
        ICBridgeUi.registerAuthTokenHandler { Single.error(java.io.IOException("offline")) }
        val uncaught = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Collects uncaught exceptions instead of letting them end the thread, so a crash in the
        // view model's work shows up as a list entry.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            val viewModel = BridgeFormViewModel()
            viewModel.getEmbeddedFormCode("fensatro", "f-newsletter", "https://forms.example/")
            // Joins every child job of viewModelScope so the launched work has finished before the
            // check.
            viewModel.viewModelScope.coroutineContext[Job]!!.children.forEach { it.join() }
        } finally {
            // Restored in finally so later tests keep the previous handler even if the call
            // throws.
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        assertEquals(emptyList<Throwable>(), uncaught)
    }
}
