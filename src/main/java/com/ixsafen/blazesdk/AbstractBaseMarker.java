package com.ixsafen.blazesdk;

public abstract class AbstractBaseMarker {
    /**
     * The int argument is ignored; both constructors do nothing.
     */
    public AbstractBaseMarker(int i) {
        this();
    }

    public AbstractBaseMarker() {
    }
}
