/*
 * A stateless class whose only member is its shared static instance.
 */
package com.ixsafen.blazesdk;

public final class PlainMarker {
    public static final PlainMarker instance = new PlainMarker();
}
