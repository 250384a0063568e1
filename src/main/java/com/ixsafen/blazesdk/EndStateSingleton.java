/*
 * Keeps one shared instance of this overlay state in a static field, created when the class loads.
 */
package com.ixsafen.blazesdk;

public final class EndStateSingleton extends PlayerOverlayStateBase {
    public static final EndStateSingleton instance = new EndStateSingleton();

    public EndStateSingleton() {
        super(0);
    }
}
