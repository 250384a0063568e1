/*
 * Abstract base with no state; its int constructor ignores the argument.
 */
package com.ixsafen.blazesdk;

public abstract class AbstractEmptyBaseB {
    public AbstractEmptyBaseB(int i) {
        this();
    }

    public AbstractEmptyBaseB() {
    }
}
