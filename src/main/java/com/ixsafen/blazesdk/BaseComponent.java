package com.ixsafen.blazesdk;

public abstract class BaseComponent {
    /**
     * The int argument is ignored, and this delegates to the no-arg constructor.
     */
    public BaseComponent(int i) {
        this();
    }

    public BaseComponent() {
    }
}
