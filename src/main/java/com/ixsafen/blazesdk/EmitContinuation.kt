/*
 * Holds the suspended state of FilteringFlowCollector.emit: it keeps the resume result and a
 * label, and invokeSuspend re-enters emit with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixsafen.blazesdk

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
    val collector: FilteringFlowCollector,
    continuation: Continuation<*>?,
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label, then calls emit with null and this object.
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
