/*
 * Two constants, HORIZONTAL and VERTICAL, naming the axis of an over-scroll.
 */
package com.ixsafen.blazesdk;

public enum OverScrollOrientation {
    HORIZONTAL,
    VERTICAL
}
