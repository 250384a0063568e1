package com.ixsafen.blazesdk;

public abstract class BaseDelegate {
    /**
     * Builds the same object as the no-argument constructor.
     */
    public BaseDelegate(int i) {
        this();
    }

    public BaseDelegate() {}
}
