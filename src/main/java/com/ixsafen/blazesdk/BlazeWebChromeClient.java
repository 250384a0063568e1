/*
 * A WebChromeClient subclass that adds no behavior, so every callback keeps the platform default.
 */
package com.ixsafen.blazesdk;

import android.webkit.WebChromeClient;

public final class BlazeWebChromeClient extends WebChromeClient {
  
  public BlazeWebChromeClient() {
    super();
  }
}
