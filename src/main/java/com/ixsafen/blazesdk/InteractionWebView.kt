/*
 * Hosts an interaction page in a transparent, JavaScript-enabled WebView and binds a
 * WebViewJsBridge under a fixed interface name for messages from the page. loadInteraction records
 * the interaction id and ready callback, prepares the init script and loads the page. The script
 * is kept in interactionScript and is not evaluated here. Answers coming back from the page go
 * through handleResponse, and haptic feedback is dispatched to the main thread.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import com.ixsafen.blazesdk.core.models.BlazeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InteractionWebView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : WebView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    val interactionBridge: InteractionBridge = InteractionBridge()

    var interactionId: String? = null

    lateinit var onReadyToDisplay: () -> Unit

    lateinit var interactionScript: String

    /**
     * Any failure while configuring the view goes to the SDK's global catcher, so construction
     * never throws.
     */
    init {
        try {
            setBackgroundColor(Color.TRANSPARENT)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            isFocusable = true
            isFocusableInTouchMode = true

            settings.javaScriptEnabled = true
            setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.setSupportMultipleWindows(false)

            webViewClient = InteractionWebViewClient(this)
            webChromeClient = InteractionWebChromeClient()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    fun loadInteraction(
        interactionId: String,
        htmlUrl: String,
        initData: String,
        designOverrides: String,
        optionId: String?,
        resultHandler: (BlazeResult<BlazeInteractionResult>) -> Unit,
        onReadyToDisplay: () -> Unit
    ) {
        // Called before any per-interaction state is set.
        interactionBridge()

        this.interactionId = interactionId
        this.onReadyToDisplay = onReadyToDisplay

        // Wraps the id in single quotes as a JavaScript string. For example, "a1" becomes 'a1',
        // and null leaves the third argument blank.
        val optionIdValue = if (optionId != null) "'$optionId'" else ""
        // Cached init data for this interaction takes precedence over the given one
        val interactionData = ServiceLocator.interactionDataCache.getInitData(interactionId) ?: initData

        // Removing first replaces the bridge bound to a previous interaction id and handler when
        // the view is reused.
        removeJavascriptInterface(JS_INTERFACE_NAME)
        addJavascriptInterface(
            WebViewJsBridge(
                webView = this,
                interactionId = this.interactionId,
                resultHandler = resultHandler
            ),
            JS_INTERFACE_NAME
        )

        // interactionData and designOverrides are inserted as raw text, so each must already be a
        // valid JavaScript expression, such as JSON.
        interactionScript = "javascript:initInteractionAsync(" +
                "$interactionData, " +
                "$designOverrides, " +
                "$optionIdValue)"
        loadUrl(htmlUrl)
    }

    /** The interaction as the players' view holders load it: [onWidgetAction] gets the user's answer. */
    fun loadInteraction(
        id: String,
        htmlUrl: String,
        initData: String,
        designOverrides: String,
        userAnswer: String?,
        onWidgetLoaded: () -> Unit,
        onWidgetAction: (String) -> Unit,
    ) = loadInteraction(
        interactionId = id,
        htmlUrl = htmlUrl,
        initData = initData,
        designOverrides = designOverrides,
        optionId = userAnswer,
        resultHandler = { result -> (result as? BlazeResult.Success)?.value?.response?.let(onWidgetAction) },
        onReadyToDisplay = {
            interactionBridge.isReadyToDisplay = true
            onWidgetLoaded()
        },
    )

    /** Hands the page's answer to [onUserResponse] and keeps the page's new init data. */
    fun handleResponse(message: String, onUserResponse: ((String) -> Unit)?) {
        // The parser gets this view and the raw message. Every parsed answer is passed on only
        // when onUserResponse is non-null.
        InteractionAnswerParser(this, message) { onUserResponse?.invoke(it) }.parse()
    }

    fun performHapticFeedback(state: QuizAnswerState) {
        // Runs on the main thread because the action works with the view.
        BlazeSDK.scope.launch(Dispatchers.Main) { ContextSuspendAction(this@InteractionWebView, state)() }
    }

    private companion object {
        /**
         * The page reaches the bridge as window.appInterface.
         */
        private const val JS_INTERFACE_NAME = "appInterface"
    }
}
