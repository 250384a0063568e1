/*
 * Stateless abstract base; the int constructor ignores its argument and delegates.
 */
package com.ixsafen.blazesdk;

public abstract class StoryAdsDisplayMode {
    public StoryAdsDisplayMode(int i) {
        this();
    }

    public StoryAdsDisplayMode() {
    }
}
