/*
 * Keeps the suspended state of ScopeProvider.processItems so it can resume in the middle of its
 * iteration. The iterator field holds the position in the item sequence across suspensions, and
 * each resumption records the result and re-enters processItems with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ProcessItemsContinuation(
    val owner: ScopeProvider,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var iterator: Iterator<*>? = null
    var result: Result<Any?> = Result.success(null)
    var stateFlags = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit marks that the call is resumed
        stateFlags = stateFlags or Int.MIN_VALUE
        return ScopeProvider.processItems(owner, this)
    }
}
