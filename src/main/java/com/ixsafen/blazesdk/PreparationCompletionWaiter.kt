/*
 * Suspends the caller until the container's preparation completion channel delivers a value, and
 * consumes that value.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer

internal class PreparationCompletionWaiter(
    private val container: BlazeMomentsPlayerContainer,
) {
    suspend fun await() {
        container.preparationCompletionChannel.receive()
    }
}
