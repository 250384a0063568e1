package com.ixsafen.blazesdk;

public final class EndStateSingleton extends BaseDelegate {
    /**
     * One shared instance; the class adds no fields of its own.
     */
    public static final EndStateSingleton instance = new EndStateSingleton();

    public EndStateSingleton() {
        super(0);
    }
}
