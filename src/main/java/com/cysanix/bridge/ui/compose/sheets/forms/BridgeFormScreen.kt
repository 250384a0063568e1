/*
 * Loads an embedded form's HTML through the view model and renders it in a WebView inside Compose.
 * The screen asks the view model for the form's code, collects its view state with lifecycle
 * awareness, and passes the code string to a content composable. That composable creates the
 * WebView once, then loads the HTML whenever an update brings non-null code.
 */
package com.cysanix.bridge.ui.compose.sheets.forms

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belralin.icutils.utils.rememberViewInteropNestedScrollConnection
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import kotlin.text.Charsets

@Composable
internal fun BridgeFormScreen(viewModel: BridgeFormViewModel, formId: String, clientId: String) {
    // Keyed on both IDs, so the fetch runs again only when formId or clientId changes, not on
    // every recomposition.
    LaunchedEffect(formId, clientId) {
        viewModel.getEmbeddedFormCode(clientId = clientId, formId = formId)
    }

    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    Box(
        Modifier.nestedScroll(rememberViewInteropNestedScrollConnection()),
        contentAlignment = Alignment.TopStart,
    ) {
        BridgeFormScreenContent(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .imePadding(),
            code = viewState.code,
        )
    }
}

@Composable
private fun BridgeFormScreenContent(
    modifier: Modifier = Modifier,
    code: String? = null,
) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // Height is WRAP_CONTENT so the WebView grows with its page, and the outer
                // verticalScroll does the scrolling.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // Needed so the form page's scripts can run and use DOM storage.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
            }
        },
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        update = { webView ->
            code?.let {
                // When code is null nothing is loaded and the WebView stays blank; the base URL
                // gives the HTML an origin for relative references.
                webView.loadDataWithBaseURL(
                    ICBridgeUICompose.bridgeFormWebBaseUrl,
                    it,
                    "text/html",
                    Charsets.UTF_8.displayName(),
                    null,
                )
            }
        },
    )
}
