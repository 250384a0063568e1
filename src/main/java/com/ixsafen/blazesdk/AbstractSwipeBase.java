package com.ixsafen.blazesdk;

public abstract class AbstractSwipeBase {
    /**
     * The int argument is ignored; both constructors do nothing.
     */
    public AbstractSwipeBase(int i) {
        this();
    }

    public AbstractSwipeBase() {
    }
}
