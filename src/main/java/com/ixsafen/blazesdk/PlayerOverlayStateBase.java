/*
 * Abstract base; its int constructor discards the argument and delegates to the empty constructor.
 */
package com.ixsafen.blazesdk;

public abstract class PlayerOverlayStateBase {
    public PlayerOverlayStateBase(int i) {
        this();
    }

    public PlayerOverlayStateBase() {}
}
