package com.ixsafen.blazesdk;

/** Room DAO of the queued analytics events (table analytics_track): the AbstractAnalyticsTrackDao AnalyticsConfig holds. */
public abstract class AnalyticsTrackDaoBase extends AbstractAnalyticsTrackDao {
}
