/*
 * Runs a captured suspend block as a scope-taking suspend function, ignoring the scope it is
 * given.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope

internal class SuspendFunctionRunner(val block: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
