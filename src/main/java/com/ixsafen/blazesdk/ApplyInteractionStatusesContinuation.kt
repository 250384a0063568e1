/*
 * Lets EntryCache.applyInteractionStatuses resume: invokeSuspend stores the result it was resumed
 * with, flags label and calls that method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.interaction_units.models.local.InteractionStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state for applyInteractionStatuses; the iterator and status are kept across
 * suspension.
 */
internal class ApplyInteractionStatusesContinuation(val owner: EntryCache, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var iterator: Iterator<*>? = null

    var status: InteractionStatus? = null

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits, so label 2 becomes Int.MIN_VALUE + 2.
        this.label = this.label or Int.MIN_VALUE
        // The first argument is null on every resume.
        return owner.applyInteractionStatuses(null, this)
    }
}
