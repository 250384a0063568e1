package com.ixsafen.blazesdk;

/**
 * Types of player dismissal.
 */
public enum PlayerDismissType {
    /**
     * The stories player and the moments player each have their own dismissal type.
     */
    DISMISS_STORIES_PLAYER,

    DISMISS_MOMENTS_PLAYER,
}
