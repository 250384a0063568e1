package com.ixsafen.blazesdk

/** Switches for player features the host may turn off. */
internal object FeatureFlags {
    /** Shows the moments player's share button. */
    var isShareEnabled: Boolean = true
}
