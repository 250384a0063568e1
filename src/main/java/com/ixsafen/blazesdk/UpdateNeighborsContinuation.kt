/*
 * Keeps the suspended state of StoryPaginationController.updateNeighbors: a saved controller,
 * index and flag, plus the resume result and a label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixsafen.blazesdk

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class UpdateNeighborsContinuation(
    val controller: StoryPaginationController,
    continuation: Continuation<*>?,
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    var savedController: StoryPaginationController? = null
    var savedIndex = 0

    var result: Any? = null
    var label = 0
    var savedFlag = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the label sign bit, then calls updateNeighbors with 0, this object and false.
        label = label or Int.MIN_VALUE
        return controller.updateNeighbors(0, this, false)
    }
}
