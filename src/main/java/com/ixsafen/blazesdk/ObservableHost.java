package com.ixsafen.blazesdk;

public final class ObservableHost extends ShimmerConfigHolder {
  
  public ObservableHost() {
    super();
    // Runs after super(), which has already created the object that getConfig returns.
    getConfig().initialize();
  }
}
