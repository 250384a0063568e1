package com.ixsafen.blazesdk;

import java.util.List;

public abstract class ListCallback {
  
  public ListCallback() {
    super();
  }
  
  /**
   * Receives the whole result list in a single call.
   */
  public abstract void onListReceived(List list);
}
