/*
 * Adapts a no-argument suspend block to a form that takes a CoroutineScope, which it ignores.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope

class SuspendInvokeAction(
    private val block: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        block.invoke()
    }
}
