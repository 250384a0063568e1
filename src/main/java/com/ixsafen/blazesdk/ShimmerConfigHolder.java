package com.ixsafen.blazesdk;

public abstract class ShimmerConfigHolder {
  /**
   * Each instance builds its own config during base construction, so subclass constructors can
   * already use it.
   */
  public final OverlayStyleConfig config = new OverlayStyleConfig();
  
  public ShimmerConfigHolder() {
    super();
  }
  
  public final OverlayStyleConfig getConfig() {
    return config;
  }
}
