package com.ixsafen.blazesdk;

import java.util.List;

/** Room DAO of the queued analytics events (table analytics_track). */
public abstract class AnalyticsTrackDaoBase {
    /** Deletes the events with the given ids. */
    public abstract void onPagesChanged(List ids);
}
