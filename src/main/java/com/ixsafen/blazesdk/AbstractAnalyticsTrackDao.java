package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.analytics.AnalyticsTrackLocal;

import java.util.List;

/**
 * The queries of the Room DAO of the queued analytics events (table analytics_track).
 */
public abstract class AbstractAnalyticsTrackDao {
    public abstract void deleteByIds(List ids);

    /** The number of items stored. */
    public abstract int getCount();

    /** The first limit items stored, oldest first. */
    public abstract List<AnalyticsTrackLocal> getAll(int limit);
}
