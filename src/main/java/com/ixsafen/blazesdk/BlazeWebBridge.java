/*
 * Each method is marked @JavascriptInterface, which WebView exposes to page JavaScript once an
 * implementation is added to it.
 */
package com.ixsafen.blazesdk;

import android.webkit.JavascriptInterface;

public interface BlazeWebBridge {
    @JavascriptInterface
    void hapticFeedback(String feedbackType);

    @JavascriptInterface
    void postMessage(String message);

    @JavascriptInterface
    void postResponse(String value);

    @JavascriptInterface
    void readyToDisplay();
}
