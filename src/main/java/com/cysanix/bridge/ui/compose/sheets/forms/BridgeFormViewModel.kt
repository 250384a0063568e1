/*
 * Builds an HTML page that embeds a form web component and publishes it through a state flow,
 * while also loading the form's content block to send an open analytics event. getEmbeddedFormCode
 * does its work on the default dispatcher: it reads an auth token, assembles the markup, tries the
 * load-and-track step and then writes the markup into the view state. Failures in the token or
 * analytics steps do not stop the markup from being published.
 */
package com.cysanix.bridge.ui.compose.sheets.forms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.analytics.core.domain.usecase.SendAnalyticsEventsUseCase
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.usecase.LoadFormBlockUseCase
import com.cysanix.bridge.core.utils.FormOpenAnalyticsEvent
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class BridgeFormViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val loadFormBlockUseCase: LoadFormBlockUseCase,
    private val sendAnalyticsEventsUseCase: SendAnalyticsEventsUseCase
) : ViewModel() {

    data class ViewState(
        val code: String? = null
    )

    /**
     * code stays null until the first getEmbeddedFormCode call finishes its analytics step.
     */
    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * Each call launches a new coroutine, and the state update comes after the load and track
     * calls, so the markup waits on them.
     */
    fun getEmbeddedFormCode(clientId: String, formId: String) {
        viewModelScope.launch(dispatchers.default) {
            // A failed token request gives null, and the access-token attribute is then left out;
            // for example, "Bearer abc" becomes "abc".
            val accessToken = runCatching {
                ICBridge.handleAuthTokenRequest().removePrefix("Bearer ")
            }.getOrNull()

            val html = buildString {
                append("<html>")
                append("<body>")
                append("<belralin-form id=\"$formId\" client-id=\"$clientId\"")

                if (accessToken != null) {
                    append(" access-token=\"$accessToken\"")
                }

                if (ICBridgeUICompose.isStage) {
                    append(" stage ")
                }

                append("></belralin-form>\n")
                // The base URL is joined directly to index.js, so it must end with a slash.
                append("<script type=\"text/javascript\" src=\"${ICBridgeUICompose.getBridgeFormWebBaseUrl()}index.js\"></script>")
                append("</body>")
                append("</html>")
            }

            // Load form block and track the open event; failures are ignored
            runCatching {
                val block = loadForm(formId, clientId)
                trackForm(block)
            }

            _viewState.update { it.copy(code = html) }
        }
    }

    // Load form block
    private suspend fun loadForm(formId: String, clientId: String): ContentBlock.FormBlock =
        loadFormBlockUseCase(clientId, formId)

    // Track form open event
    private suspend fun trackForm(form: ContentBlock.FormBlock) {
        // When fromForm returns null, no event is sent.
        runCatching {
            val analyticsEvent = FormOpenAnalyticsEvent.fromForm(form)
            analyticsEvent?.let {
                sendAnalyticsEventsUseCase(it)
            }
        }
    }

}

private fun ICBridgeUICompose.getBridgeFormWebBaseUrl() = bridgeFormWebBaseUrl
