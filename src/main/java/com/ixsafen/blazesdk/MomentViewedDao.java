package com.ixsafen.blazesdk;

import java.util.ArrayList;

/** Room DAO of the viewed moments (table moments_viewed). */
public abstract class MomentViewedDao {
    /** The ids among the given ones that are stored as viewed. */
    public abstract ArrayList process(ArrayList momentIds);

    public abstract void momentViewedListClearTable();

    public abstract void momentViewedUpdateAll(java.util.List<com.ixsafen.blazesdk.features.moments.models.local.MomentViewed> entities);

    /** Viewed moments not yet sent to the backend. */
    public abstract int getMomentsViewedCount();

    public abstract java.util.List<com.ixsafen.blazesdk.features.moments.models.local.MomentViewed> getMomentsViewed();
}
