/*
 * Tap actions of the moments player, each carrying the drawable resource id of its icon.
 */
package com.ixsafen.blazesdk;

public enum MomentsTapAction {
    NEXT(R.drawable.blaze_drawable_ic_moments_next),
    PREV(R.drawable.blaze_drawable_ic_moments_prev),
    PAUSE(R.drawable.blaze_drawable_ic_moments_pause_tap);

    public final int iconRes;

    MomentsTapAction(int i) {
        this.iconRes = i;
    }
}
