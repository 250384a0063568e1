package com.ixsafen.blazesdk;

/**
 * Interface for listening to changes in advertisement state.
 */
public interface AdPlaybackListener {
    /**
     * Called when an advertisement starts playing.
     */
    void onAdStarted();

    /**
     * Called when an advertisement finishes playing.
     */
    void onAdFinished();
}
