/*
 * Runs as a coroutine body that collects the fragment's isPlaybackPausedFlow with collectLatest
 * and passes each value to BlockUserInteractionLambda. With collectLatest, a newer value cancels
 * the handling of the previous one. invoke builds a fresh copy through create and starts it.
 * invokeSuspend is a label state machine: state 0 starts the collection, and state 1 finishes once
 * that collection completes or fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixsafen.blazesdk

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LifecycleCollectorLambda(
    val fragment: StoriesFragment,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val flow = fragment.storiesViewModel.isPlaybackPausedFlow
                val action = BlockUserInteractionLambda(fragment, null)
                // label becomes 1 before the collection starts, so a resume after a suspension
                // takes the completion branch.
                label = 1
                val collect: suspend () -> Unit = { flow.collectLatest(action) }
                // If collecting suspends, this continuation is resumed once it completes
                if (collect.startCoroutineUninterceptedOrReturn(this) === coroutine_suspended) {
                    return coroutine_suspended
                }
            }
            // A failed result here rethrows the collection's exception to the caller's
            // continuation.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Each call gets its own instance, so label state is never shared between runs.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as LifecycleCollectorLambda).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun create(p1Value: Any?, p2: Continuation<*>): Continuation<Unit> {
        return LifecycleCollectorLambda(
            fragment,
            p2,
        )
    }
}
