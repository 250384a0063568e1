package com.ixsafen.blazesdk;

public abstract class ViewModelBase {
  /**
   * Each instance builds its own config during base construction, so subclass constructors can
   * already use it.
   */
  public final OverlayStyleConfig viewModel = new OverlayStyleConfig();
  
  public ViewModelBase() {
    super();
  }
  
  public final OverlayStyleConfig getViewModel() {
    return viewModel;
  }
}
