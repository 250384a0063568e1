package com.ixsafen.blazesdk

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazeInteractionTest {

    @Test
    fun aPollPageGetsItsDataOnLoadAndItsAnswerComesBackThroughTheBridge() {
        val view = InteractionWebView(ApplicationProvider.getApplicationContext())
        val answers = mutableListOf<String>()
        var loaded = 0
        fun load(id: String) = view.loadInteraction(
            id = id, htmlUrl = "http://127.0.0.1:1/poll.html", initData = """{"votes":[1,2]}""",
            designOverrides = "{}", userAnswer = null, onWidgetLoaded = { loaded++ }, onWidgetAction = { answers += it },
        )
        load("poll-1")
        val shadow = shadowOf(view)
        assertEquals("http://127.0.0.1:1/poll.html", shadow.lastLoadedUrl)
        shadow.webViewClient.onPageFinished(view, "http://127.0.0.1:1/poll.html")
        assertEquals("""javascript:initInteractionAsync({"votes":[1,2]}, {}, )""", shadow.lastLoadedUrl)

        val bridge = shadow.getJavascriptInterface("appInterface") as WebViewJsBridge
        bridge.readyToDisplay()
        bridge.postResponse("""{"userResponse":"option-2","newInitData":"{\"votes\":[1,3]}"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, loaded)
        assertEquals(listOf("option-2"), answers)

        // A later load of the same poll starts from the data its last answer returned; a page of another
        // interaction can no longer answer for this one.
        load("poll-1")
        shadow.webViewClient.onPageFinished(view, "http://127.0.0.1:1/poll.html")
        assertTrue(shadow.lastLoadedUrl.contains("""{"votes":[1,3]}"""))
        WebViewJsBridge(view, "quiz-9", callback = { answers += it }).postResponse("""{"userResponse":"stale"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("option-2"), answers)
    }

    private fun moment2(): MomentsModel = runBlocking(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        (EntryCache.getMoments(BlazeDataSourceType.Ids(listOf("moment-2")), "player", "moments", forceReload = true)
            as BlazeInternalSuccess<List<MomentsModel>>).value.single()
    }

    @Test
    fun theAnswerToAMomentsPollIsSavedAndThePollOpensOnItNextTime() {
        val server = BlazeTestServer.start()
        try {
            val done = java.util.concurrent.CompletableFuture<Unit>()
            BlazeSDK.init(BlazeTestServer.API_KEY, completionBlock = { done.complete(Unit) }, errorBlock = { done.complete(Unit) })
            done.get(20, java.util.concurrent.TimeUnit.SECONDS)
            val moment = moment2()
            val poll = moment.interaction!!
            assertNull(poll.userAnswer)
            val item = BlazePlayableItem(
                moment.id, MomentItem(moment), VideoContent(poll.htmlUrl), moment.title, null, null, null, null,
                null, null, false, false, null, false,
            )
            val viewModel = PlayerViewModel().apply { playableStateFlow.value = InitialState(item) }
            val view = InteractionWebView(ApplicationProvider.getApplicationContext())
            var saving: kotlinx.coroutines.Job? = null
            view.loadInteraction(poll.id, poll.htmlUrl, poll.initData, poll.designOverrides, poll.userAnswer, onWidgetLoaded = {}) { answer ->
                saving = viewModel.safeViewModelScopeIO { viewModel.setInteractionResponse(poll.id, poll.type, answer) }
            }
            (shadowOf(view).getJavascriptInterface("appInterface") as WebViewJsBridge).postResponse("""{"userResponse":"B"}""")
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { saving!!.join() }
            assertEquals("B", poll.userAnswer)

            val again = moment2().interaction!!
            assertEquals("B", again.userAnswer)
            view.loadInteraction(again.id, again.htmlUrl, again.initData, again.designOverrides, again.userAnswer, onWidgetLoaded = {}, onWidgetAction = {})
            shadowOf(view).webViewClient.onPageFinished(view, again.htmlUrl)
            assertTrue(shadowOf(view).lastLoadedUrl.endsWith(", {}, 'B')"))
        } finally {
            server.stop()
        }
    }
}
