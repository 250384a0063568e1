package com.ixsafen.blazesdk;

/**
 * Concrete AbstractSwipeBase; the 0 passed up is ignored there.
 */
public final class DefaultSwipeBase extends AbstractSwipeBase {
    public DefaultSwipeBase() {
        super(0);
    }
}
