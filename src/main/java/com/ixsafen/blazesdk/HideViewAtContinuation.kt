/*
 * Lets StoryPaginationController.hideViewAt resume: invokeSuspend keeps the last resume result,
 * flags label and calls hideViewAt again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HideViewAtContinuation(val owner: StoryPaginationController, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        // The index passed is 0 on every resume, not the index of the first call.
        return owner.hideViewAt(0, this)
    }
}
