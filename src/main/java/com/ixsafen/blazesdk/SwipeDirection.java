package com.ixsafen.blazesdk;

/**
 * Two swipe directions. Their ordinals run PREV 0, NEXT 1.
 */
public enum SwipeDirection {
    PREV,
    NEXT
    ;
    /** The names the stories player's swipe handling uses: left goes back, right goes forward. */
    public static final SwipeDirection LEFT = PREV;
    public static final SwipeDirection RIGHT = NEXT;
}
