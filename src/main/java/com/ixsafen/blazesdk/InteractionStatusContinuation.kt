/*
 * Carries the resume state for InteractionDataCache.handleInteractionStatus and re-enters that
 * method with this continuation when resumed; the suppression allows extending the stdlib-internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.interaction_units.models.local.InteractionStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InteractionStatusContinuation(
    private val handler: InteractionDataCache,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit but keeps the state bits, so label 1 becomes Int.MIN_VALUE + 1.
        this.label = this.label or Int.MIN_VALUE
        return handler.handleInteractionStatus(null as InteractionStatus?, (this))
    }
}
