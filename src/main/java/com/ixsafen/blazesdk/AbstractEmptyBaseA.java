package com.ixsafen.blazesdk;

public abstract class AbstractEmptyBaseA {
    /**
     * The int argument is ignored; this only delegates to the no-argument constructor.
     */
    public AbstractEmptyBaseA(int i) {
        this();
    }

    public AbstractEmptyBaseA() {
    }
}
