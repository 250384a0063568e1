package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer

/**
 * Suspend call point for [BlazeMomentsPlayerContainer.prepareMoments].
 */
private suspend fun BlazeMomentsPlayerContainer.resumePrepareMoments() =
    prepareMoments(false)
