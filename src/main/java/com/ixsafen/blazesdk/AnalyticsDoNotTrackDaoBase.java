package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.analytics.AnalyticsDoNotTrackLocal;

import java.util.List;

public abstract class AnalyticsDoNotTrackDaoBase {
  
  public AnalyticsDoNotTrackDaoBase() {
    super();
  }
  
  /**
   * Receives the whole result list in a single call.
   */
  public abstract void onListReceived(List list);

  /** The number of items stored. */
  public abstract int getEventCount();

  /** The first limit items stored, oldest first. */
  public abstract List<AnalyticsDoNotTrackLocal> getTopEvents(int limit);
}
