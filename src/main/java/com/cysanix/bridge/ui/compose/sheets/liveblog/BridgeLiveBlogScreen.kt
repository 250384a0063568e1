/*
 * Shows an embedded live blog in Compose by loading HTML built by the view model into a WebView.
 * The screen asks the view model for the markup whenever either id changes, collects its view
 * state with lifecycle awareness, and passes the code string to a private content composable. That
 * composable creates the WebView once and loads the markup each time its update runs with non-null
 * code, so the view stays blank until the first state update arrives.
 */
package com.cysanix.bridge.ui.compose.sheets.liveblog

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belralin.icutils.utils.rememberViewInteropNestedScrollConnection
import kotlin.text.Charsets

@Composable
fun BridgeLiveBlogScreen(
    viewModel: BridgeLiveBlogViewModel,
    liveBlogId: String,
    clientId: String
) {
    // Keyed on both ids, so changing either relaunches the request; cancelling this effect does
    // not stop the work, because it runs in viewModelScope.
    LaunchedEffect(liveBlogId, clientId) {
        viewModel.getEmbeddedLiveBlogCode(clientId, liveBlogId)
    }

    val state by viewModel.viewState.collectAsStateWithLifecycle()

    // The nested-scroll connection lets scrolling inside the interop view cooperate with an
    // enclosing scrollable parent.
    Box(modifier = Modifier.nestedScroll(rememberViewInteropNestedScrollConnection())) {
        BridgeLiveBlogScreenContent(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            code = state.code
        )
    }
}

@Composable
private fun BridgeLiveBlogScreenContent(modifier: Modifier = Modifier, code: String?) {
    AndroidView(
        factory = {
            WebView(it).apply {
                // WRAP_CONTENT height pairs with the verticalScroll modifier below, so the WebView
                // takes its full content height and Compose does the scrolling.
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                // The page's element is driven by a script tag, so JavaScript must be enabled; DOM
                // storage is enabled alongside it.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
            }
        },
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        update = { webView ->
            code?.let {
                // The base URL gives the inline HTML a real origin instead of an opaque one; the
                // null history URL leaves that entry unset.
                webView.loadDataWithBaseURL(
                    "https://live-blog.example/",
                    it,
                    "text/html",
                    Charsets.UTF_8.displayName(),
                    null,
                )
            }
        },
    )
}
