package com.ixsafen.blazesdk;

public abstract class AbstractBaseHolder {
    /**
     * The int argument is ignored; both constructors do nothing.
     */
    public AbstractBaseHolder(int i) {
        this();
    }

    public AbstractBaseHolder() {
    }
}
