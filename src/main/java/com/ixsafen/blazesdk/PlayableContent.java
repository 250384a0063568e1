/*
 * Abstract base with no state; its int constructor ignores the argument.
 */
package com.ixsafen.blazesdk;

public abstract class PlayableContent {
    public PlayableContent(int i) {
        this();
    }

    public PlayableContent() {
    }
}
