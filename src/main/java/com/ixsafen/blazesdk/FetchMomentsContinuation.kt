/*
 * Lets BlazeMomentsPlayerContainer.fetchMoments resume: invokeSuspend stores the resume result,
 * sets the sign bit of label and calls fetchMoments again on the same container.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchMomentsContinuation(val `this$0`: BlazeMomentsPlayerContainer, `$completion`: Continuation<Any?>?) : ContinuationImpl(`$completion`) {

    var `L$0`: BlazeMomentsPlayerContainer? = null

    var `Z$0`: Boolean = false

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        // Passes false as the Boolean on every resume, whatever the first call used, together with
        // this object as its continuation.
        return `this$0`.fetchMoments(false, this)
    }
}
