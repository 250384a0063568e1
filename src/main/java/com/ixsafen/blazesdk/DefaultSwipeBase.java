package com.ixsafen.blazesdk;

/**
 * Concrete WidgetState; the 0 passed up is ignored there.
 */
public final class DefaultSwipeBase extends WidgetState {
    public DefaultSwipeBase() {
        super(0);
    }
}
