/*
 * Builds an HTML page that embeds a form element with the client id, form id and an access token,
 * and publishes it through a StateFlow. getEmbeddedFormCode fetches the token on IO, builds the
 * markup, then emits it on Main. If the token request fails, nothing is emitted and code stays
 * null.
 */
package com.cysanix.bridge.ui.components.forms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysanix.bridge.ui.ICBridgeUi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

internal class BridgeFormViewModel : ViewModel() {

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    fun getEmbeddedFormCode(clientId: String, formId: String, baseUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {

            // CancellationException is rethrown so that clearing viewModelScope still cancels the
            // coroutine. Any other failure ends the launch silently.
            val accessToken = try {
                ICBridgeUi.handleAuthTokenRequest()
                    .await()
                    .removePrefix("Bearer ")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@launch
            }

            val newCode = buildString {
                append("<html>")
                append("<body>")
                appendLine("<belralin-forms id=\"$formId\" client-id=\"$clientId\" accessToken=\"$accessToken\"></belralin-forms>")
                // baseUrl is joined without a separator, so it must end with "/": "forms/" gives
                // "forms/js/index.js".
                append("<script type=\"text/javascript\" src=\"${baseUrl}js/index.js\"></script>")
                append("</body>")
                append("</html>")
            }

            withContext(Dispatchers.Main) {
                // copy keeps any other fields and replaces only code.
                _viewState.emit(_viewState.value.copy(code = newCode))
            }
        }
    }

    data class ViewState(
        val code: String? = null
    )
}
