package com.ixsafen.blazesdk;

/**
 * Tells whether a horizontally scrolling list has reached either of its ends.
 */
public interface Scrollability {
    boolean cannotScrollForward();

    /**
     * True at the start edge; cannotScrollForward covers the end edge.
     */
    boolean cannotScrollBackward();
}
