package com.ixsafen.blazesdk

import android.webkit.WebView
import android.webkit.WebViewClient

/** Starts the interaction once its page has loaded, with the data the web view was given. */
internal class InteractionWebViewClient(private val interactionView: InteractionWebView) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (url == null || url.startsWith("javascript:")) return
        interactionView.loadUrl(interactionView.interactionScript)
    }
}
