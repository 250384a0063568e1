/*
 * Reasons for a screen change: the default, or a change in screen size.
 */
package com.ixsafen.blazesdk;

public enum ScreenChangeReason {
    DEFAULT,
    SCREEN_SIZE_CHANGED
}
