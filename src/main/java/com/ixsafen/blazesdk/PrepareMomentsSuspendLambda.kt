/*
 * Prepares the container's moments, passing false for useMutedPlayerWhenFullScreenIsFalse.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer

@Suppress("FunctionName")
internal suspend fun BlazeMomentsPlayerContainer.prepareMoments() =
    prepareMoments(useMutedPlayerWhenFullScreenIsFalse = false)
