package com.ixsafen.blazesdk;

import java.util.ArrayList;

/** Room DAO of the viewed moments (table moments_viewed). */
public abstract class MomentViewedDao {
    /** The ids among the given ones that are stored as viewed. */
    public abstract ArrayList process(ArrayList momentIds);
}
