package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.analytics.AnalyticsTrackLocal;

import java.util.List;

/**
 * A callback that receives the whole item list each time it changes.
 */
public abstract class PagesListener {
    public abstract void deleteByIds(List items);

    /** The number of items stored. */
    public abstract int getCount();

    /** The first limit items stored, oldest first. */
    public abstract List<AnalyticsTrackLocal> getAll(int limit);
}
