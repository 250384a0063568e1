package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.delegates.BlazePlayerEvent
import com.ixsafen.blazesdk.core.delegates.OnMomentStartParams
import kotlinx.parcelize.Parcelize

/**
 * OnMomentStart
 * Event triggered when a moment starts playing.
 */
@Parcelize
internal data class OnMomentStart(
    override val params: OnMomentStartParams,
) : BlazePlayerEvent()
