package com.ixsafen.blazesdk;

public abstract class LikedMomentsDaoBase {
    /**
     * Whether the moment is stored as liked.
     */
    public abstract boolean isMomentLiked(String momentId);
}
