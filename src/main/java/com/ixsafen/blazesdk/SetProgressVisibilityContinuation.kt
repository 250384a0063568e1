/*
 * Holds the suspended state of StoryPaginationController.setProgressVisibility. When resumed, it
 * calls that method again with itself as the continuation. The file-level suppression lets it
 * extend the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for the suspending call on [StoryPaginationController]; resuming re-enters the call.
 */
internal class SetProgressVisibilityContinuation(
    @JvmField val owner: StoryPaginationController,
    completion: Continuation<Any?>?,
) :
    ContinuationImpl(completion) {
    @JvmField
    var flag: Boolean = false

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits; for example, 1 becomes
        // Int.MIN_VALUE or 1.
        this.label = label or Int.MIN_VALUE
        return owner.setProgressVisibility(0, this, false)
    }
}
