/*
 * Holds one shared instance in a static field and has no state.
 */
package com.ixsafen.blazesdk;

public final class BasicMarker {
    public static final BasicMarker instance = new BasicMarker();
}
