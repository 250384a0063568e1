/*
 * Suspending callable that asks the wrapped moments container to prepare moments, always passing
 * true.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer

internal class PrepareMomentsLambda(
    private val container: BlazeMomentsPlayerContainer
) {
    suspend operator fun invoke() {
        container.prepareMoments(true)
    }
}
