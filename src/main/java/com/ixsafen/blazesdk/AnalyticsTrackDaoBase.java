package com.ixsafen.blazesdk;

/** Room DAO of the queued analytics events (table analytics_track): the PagesListener AnalyticsConfig holds. */
public abstract class AnalyticsTrackDaoBase extends PagesListener {
}
