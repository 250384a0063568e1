/*
 * Runs the view-based bridge UI module under Robolectric. Before each test the module's
 * process-wide state is reset by reflection. Each test then initialises the module, renders
 * content blocks through the renderers, taps them and checks which events reach the registered
 * listeners. Other tests check the exceptions thrown when a listener is registered before init or
 * an auth token is asked for with no handler. One more checks that an event with no listener is
 * dropped without an error.
 */
package com.cysanix.bridge.ui

import android.app.Application
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.cysanix.bridge.core.data.models.BridgeApiPollTheme
import com.cysanix.bridge.core.data.models.BridgeApiPollUiConfig
import com.cysanix.bridge.core.domain.models.BridgeThemeOrientation
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.exceptions.ICBridgeUiModuleNotInitialisedException
import com.cysanix.bridge.ui.exceptions.ICBridgeUiNoAuthHandlerInitialisedException
import com.cysanix.bridge.ui.models.BridgeEvent
import com.cysanix.bridge.ui.renderers.BridgeRenderers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ICBridgeUiTest {

    /**
     * Because this is a getter, each read builds and sets up a new activity.
     */
    private val context get() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Before
    fun resetModule() {
        // The helper wraps set-up in runCatching, so any exception from a repeated set-up does not
        // fail the test.
        initImageLoader()
        // ICBridgeUi is a process-wide object: start each test from a module that was never set up.
        listOf("userFacingAppName", "authHandler").forEach { name ->
            ICBridgeUi::class.java.getDeclaredField(name).apply { isAccessible = true }.set(ICBridgeUi, null)
        }
        // The listener map is cleared in place rather than set to null. Otherwise listeners from
        // an earlier test would still receive this test's events.
        ICBridgeUi::class.java.getDeclaredField("eventListeners").apply { isAccessible = true }
            .let { (it.get(ICBridgeUi) as MutableMap<*, *>).clear() }
    }

    @Test
    fun blockClicksReachTheRegisteredListeners() {
        ICBridgeUi.init("Fensatro", null, "https://html.example/")
        val received = mutableListOf<Pair<BridgeEvent, String>>()
        ICBridgeUi.registerEventListeners(
            listOf(
                BridgeEvent.DEEP_LINK to { id: String -> received += BridgeEvent.DEEP_LINK to id },
                BridgeEvent.YOUTUBE_VIDEO_PLAYBACK to { id: String -> received += BridgeEvent.YOUTUBE_VIDEO_PLAYBACK to id }
            )
        )
        val parent = FrameLayout(context)

        // The DEEP_LINK listener is expected to get the button block's deep-link argument, not its
        // web URL.
        val button = BridgeRenderers.getRenderer(
            ContentBlock.ButtonBlock("b1", "CLIENT", "Open", "https://web.example/", "app://match/7", null)
        ).getContentView(parent)!!
        (button.findViewById<Button>(com.cysanix.bridge.ui.R.id.buttonBlockButton)).performClick()

        // The video block is tapped on its root view. With the source YOUTUBE, its video id is
        // expected to go to the playback listener.
        BridgeRenderers.getRenderer(
            ContentBlock.VideoBlock("v1", "CLIENT", "YOUTUBE", "yt-42", null, "Goal", null, null, null)
        ).getContentView(parent)!!.performClick()

        // The list order is the order of the clicks, so each listener must have been called once,
        // before this assertion runs.
        assertEquals(
            listOf(BridgeEvent.DEEP_LINK to "app://match/7", BridgeEvent.YOUTUBE_VIDEO_PLAYBACK to "yt-42"),
            received
        )
    }

    @Test
    fun videoWithAnUnknownSourceIgnoresTheTap() {
        ICBridgeUi.init("Fensatro", null, "https://html.example/")
        val received = mutableListOf<String>()
        ICBridgeUi.registerEventListener(BridgeEvent.YOUTUBE_VIDEO_PLAYBACK) { received += it }

        // Only the case of the source differs from the test above, so the source is expected to
        // match by case and the tap is dropped.
        BridgeRenderers.getRenderer(
            ContentBlock.VideoBlock("v1", "CLIENT", "youtube", "yt-42", null, "Goal", null, null, null)
        ).getContentView(FrameLayout(context))!!.performClick()

        assertEquals(emptyList<String>(), received)
    }

    @Test
    fun pendingPollBlockKeepsItsButtonDisabled() {
        ICBridgeUi.init("Fensatro", null, "https://html.example/")
        // Only one theme colour is set and every other theme field is null, so the renderer gets a
        // mostly empty theme.
        val theme = BridgeApiPollTheme(
            null, null, null, null, null, null, null, null, null, null, null, "#80FF0000",
            null, null, null, null, null, null, null, null, null, null
        )
        val option = ContentBlock.PollBlock.PollOption("Bo Hart", null, 0, null, null, 0, null, null, null, "o-1", false)
        // validFrom is a day ahead, so the poll has not opened and its button is expected to be
        // disabled.
        val poll = ContentBlock.PollBlock(
            id = "p1", clientId = "CLIENT", pollId = "p1", validFrom = LocalDateTime.now().plusDays(1),
            validTo = LocalDateTime.now().plusDays(2), options = listOf(option),
            uiConfig = BridgeApiPollUiConfig(BridgeThemeOrientation.LIST, null, theme), sponsor = null
        )

        val view = BridgeRenderers.getRenderer(poll).getContentView(FrameLayout(context))!!

        assertFalse(view.findViewById<Button>(com.cysanix.bridge.ui.R.id.pollBlockButton).isEnabled)
    }

    @Test(expected = ICBridgeUiModuleNotInitialisedException::class)
    fun registeringBeforeInitThrows() {
        ICBridgeUi.registerEventListener(BridgeEvent.DEEP_LINK) { }
    }

    @Test(expected = ICBridgeUiNoAuthHandlerInitialisedException::class)
    fun authenticatedCallWithoutHandlerThrows() {
        ICBridgeUi.init("Fensatro", null, "https://html.example/")
        // resetModule cleared authHandler and nothing here sets one, so this call is expected to
        // throw.
        ICBridgeUi.handleAuthTokenRequest()
    }

    @Test
    fun eventWithoutListenerIsDropped() {
        ICBridgeUi.init("Fensatro", null, "https://html.example/")
        // No listener is registered for SHARE_POLL; the test passes as long as handleEvent returns
        // without throwing.
        ICBridgeUi.handleEvent(BridgeEvent.SHARE_POLL, "message")
    }
}
