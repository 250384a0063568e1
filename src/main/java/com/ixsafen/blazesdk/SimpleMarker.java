/*
 * Provides one shared static instance and holds no state.
 */
package com.ixsafen.blazesdk;

public final class SimpleMarker {
    public static final SimpleMarker instance = new SimpleMarker();
}
