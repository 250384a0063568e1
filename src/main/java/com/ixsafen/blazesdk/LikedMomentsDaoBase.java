package com.ixsafen.blazesdk;

public abstract class LikedMomentsDaoBase {
    /**
     * Whether str satisfies this matcher's rule; each subclass decides how null is handled.
     */
    public abstract boolean matches(String str);
}
