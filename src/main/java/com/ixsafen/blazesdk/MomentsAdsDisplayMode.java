/*
 * Abstract base whose int constructor ignores its argument and delegates to the no-argument
 * constructor.
 */
package com.ixsafen.blazesdk;

public abstract class MomentsAdsDisplayMode {
    public MomentsAdsDisplayMode(int i) {
        this();
    }

    public MomentsAdsDisplayMode() {
    }
}
