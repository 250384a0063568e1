/*
 * Holds the variables of a suspended updatePlayButtonState call so the adapter can resume it;
 * invokeSuspend stores the incoming result and re-enters that method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that keeps the suspended state of updatePlayButtonState and resumes it
internal class EntryStateContinuation(
    val owner: MomentsPlayerAdapter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var adapter: MomentsPlayerAdapter? = null
    var state: PlayButtonState? = null
    var index: Int = 0
    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label while leaving its lower bits intact.
        label = label or Int.MIN_VALUE
        return owner.updatePlayButtonState(null, 0, this)
    }
}
