/*
 * Bridges calls from a web page's JavaScript to an InteractionWebView presenter, posting all work
 * to the main thread because JavaScript interface methods are invoked off it.
 */
package com.ixsafen.blazesdk

import android.webkit.JavascriptInterface

internal class WebViewJsBridge(private val presenter: InteractionWebView, private val widgetId: String, private val callback: ((response: String) -> Unit)?) : BlazeWebBridge {

    @JavascriptInterface
    override fun hapticFeedback(type: String) {
        // Matching is by case-insensitive substring, checked in this order, and a type that
        // matches none is ignored.
        when {
            type.contains("correctAnswerFeedback", ignoreCase = true) -> BlazeSDK.dispatchOnMain { presenter.performHapticFeedback(QuizAnswerState.CORRECT) }
            type.contains("wrongAnswerFeedback", ignoreCase = true) -> BlazeSDK.dispatchOnMain { presenter.performHapticFeedback(QuizAnswerState.WRONG) }
            type.contains("selectionFeedback", ignoreCase = true) -> BlazeSDK.dispatchOnMain { presenter.performHapticFeedback(QuizAnswerState.SELECTION) }
        }
    }

    @JavascriptInterface
    override fun postResponse(message: String) {
        // Responses are dropped unless the bridge's widgetId still equals the presenter's
        // interactionId.
        if (widgetId != presenter.interactionId) {
            return
        }
        BlazeSDK.dispatchOnMain { presenter.handleResponse(message, callback) }
    }

    @JavascriptInterface
    override fun readyToDisplay() {
        // This runs the same id check as postResponse, so only the current interaction can signal
        // readiness.
        if (widgetId != presenter.interactionId) {
            return
        }
        BlazeSDK.dispatchOnMain { presenter.onReadyToDisplay() }
    }

    @JavascriptInterface
    override fun postMessage(message: String) {
        // Messages on this channel are ignored.
    }
}
