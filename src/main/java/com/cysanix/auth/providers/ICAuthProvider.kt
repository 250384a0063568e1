package com.cysanix.auth.providers

/**
 * Registered auth providers that AuthSDK can use
 */
enum class ICAuthProvider {
    /**
     * Reordering changes ordinals; renaming changes names, wherever either is stored.
     */
    SPORTS_ALLIANCE,
    /**
     *  Provider for MPP
     */
    MPP,
    PURPOSE,
    GREEN4,
    RIPPLE,
    BORO_RIPPLE,
    NEULION,
    STREAM,
    FANSCORE
}
