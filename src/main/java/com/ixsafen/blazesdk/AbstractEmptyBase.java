/*
 * Stateless abstract base; the int constructor ignores its argument and delegates.
 */
package com.ixsafen.blazesdk;

public abstract class AbstractEmptyBase {
    public AbstractEmptyBase(int i) {
        this();
    }

    public AbstractEmptyBase() {
    }
}
