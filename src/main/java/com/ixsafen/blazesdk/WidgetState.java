/*
 * Stateless abstract base; the int constructor ignores its argument and delegates.
 */
package com.ixsafen.blazesdk;

public abstract class WidgetState {
    public WidgetState(int i) {
        this();
    }

    public WidgetState() {
    }
}
