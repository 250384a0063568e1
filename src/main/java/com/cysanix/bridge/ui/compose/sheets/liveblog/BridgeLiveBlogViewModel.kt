/*
 * Builds an HTML page off the main thread that embeds the live-blog custom element and its script,
 * then publishes it through a StateFlow for the screen to render. Each call launches a coroutine
 * on the default dispatcher, fetches an access token, assembles the markup and replaces the
 * state's code field. Earlier calls are not cancelled, so the last one to finish wins.
 */
package com.cysanix.bridge.ui.compose.sheets.liveblog

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BridgeLiveBlogViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatchers
) : ViewModel() {
    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    fun getEmbeddedLiveBlogCode(clientId: String, liveBlogId: String) {
        viewModelScope.launch(dispatchers.default) {
            // If fetching the token fails for any reason, the result is null and the page is built
            // without the access-token attribute.
            val token: String? = runCatching {
                val accessToken = ICBridge.handleAuthTokenRequest()
                // Strips a leading "Bearer " so only the raw token goes into the attribute; a
                // token without that prefix passes through unchanged.
                accessToken.removePrefix("Bearer ")
            }.getOrNull()

            val LOGGER_IC_HOSTNAME_PROD = "https://live-blog.example/"

            val code = StringBuilder().apply {
                append("<html><body>")

                append("<belralin-live-blog")
                // Each attribute value is HTML-escaped so that quotes or angle brackets cannot end
                // the attribute early; for example a"b becomes a&quot;b.
                append(" id=\"${TextUtils.htmlEncode(liveBlogId)}\"")
                append(" client-id=\"${TextUtils.htmlEncode(clientId)}\"")

                if (ICBridge.isStage()) {
                    // A bare boolean attribute, added only when isStage is true.
                    append(" stage")
                }

                if (token != null) {
                    append(" access-token=\"${TextUtils.htmlEncode(token)}\"")
                }

                append("></belralin-live-blog>\n")

                append("<script type=\"text/javascript\"")
                append(" src=\"")
                append(LOGGER_IC_HOSTNAME_PROD)
                append("index.js\"></script>")
                append("</body>")
                append("</html>")
            }.toString()

            // copy changes only code, and update applies the change atomically.
            _viewState.update { it.copy(code = code) }
        }
    }

    data class ViewState(
        val code: String? = null,
    )
}

private fun ICBridge.isStage() = isStage
