/*
 * WebChromeClient subclass that overrides nothing, keeping the default behavior.
 */
package com.ixsafen.blazesdk;

import android.webkit.WebChromeClient;

public final class InteractionWebChromeClient extends WebChromeClient {
}
