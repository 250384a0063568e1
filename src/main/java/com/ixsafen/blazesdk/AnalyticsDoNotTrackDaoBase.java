package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.analytics.AnalyticsDoNotTrackLocal;

import java.util.List;

public abstract class AnalyticsDoNotTrackDaoBase {
  
  public AnalyticsDoNotTrackDaoBase() {
    super();
  }
  
  /**
   * Deletes the rows whose ids are in the list.
   */
  public abstract void deleteByIds(List list);

  /** The number of items stored. */
  public abstract int getEventCount();

  /** The first limit items stored, oldest first. */
  public abstract List<AnalyticsDoNotTrackLocal> getTopEvents(int limit);
}
