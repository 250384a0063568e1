/*
 * Wraps a suspending block, which takes only a continuation, as a coroutine body with a
 * CoroutineScope receiver. invoke makes a new instance through create and runs it. invokeSuspend
 * calls block in state 0. If block suspends, state 1 finishes the run when it resumes, and a
 * failed result there is rethrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixsafen.blazesdk

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

class SuspendFunctionLambda(
    val block: Function1<Continuation<Unit>, Any?>,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as SuspendFunctionLambda).invokeSuspend(
            Result.success(Unit)
        )
    }

    /**
     * The scope value is dropped; only block and completion carry over to the copy.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuspendFunctionLambda(block, completion as Continuation<Any?>?)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                // label moves to 1 before block runs, so the resume after a suspension lands in
                // the completion branch.
                label = 1
                // block receives this object as its continuation, so it resumes here when it
                // finishes.
                if (block.invoke(this) === coroutine_suspended) {
                    return coroutine_suspended
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
