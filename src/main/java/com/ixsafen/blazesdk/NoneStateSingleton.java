/*
 * Keeps one shared instance of this overlay state in a static field, created when the class loads.
 */
package com.ixsafen.blazesdk;

public final class NoneStateSingleton extends PlayerOverlayStateBase {
    public static final NoneStateSingleton instance = new NoneStateSingleton();

    public NoneStateSingleton() {
        super(0);
    }
}
