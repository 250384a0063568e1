/*
 * Mutable holder for an index, a progress value and an enabled flag.
 */
package com.ixsafen.blazesdk;

public final class PlaybackState {
    public int index;
    public float progress;
    public boolean enabled;
}
