package com.ixsafen.blazesdk;

/**
 * Concrete WidgetState; the 0 passed up is ignored there.
 */
public final class LoadingState extends WidgetState {
    public LoadingState() {
        super(0);
    }
}
