/*
 * Keeps one shared instance of this overlay state in a static field, created when the class loads.
 */
package com.ixsafen.blazesdk;

public final class StartStateSingleton extends PlayerOverlayStateBase {
    public static final StartStateSingleton instance = new StartStateSingleton();

    public StartStateSingleton() {
        super(0);
    }
}
