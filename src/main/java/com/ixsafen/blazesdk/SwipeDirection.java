package com.ixsafen.blazesdk;

/**
 * Two swipe directions. Their ordinals run PREV 0, NEXT 1.
 */
public enum SwipeDirection {
    PREV,
    NEXT
}
