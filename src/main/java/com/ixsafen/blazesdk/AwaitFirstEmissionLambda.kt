/*
 * Suspends the caller until AuthManager.readyFlow emits any value, ignoring both that value and
 * the scope.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class AwaitFirstEmissionLambda : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AuthManager.readyFlow.first()
    }
}
