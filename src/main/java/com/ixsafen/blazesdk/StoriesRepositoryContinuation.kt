/*
 * Continuation for StoriesRepositoryImpl.processStories. It extends the stdlib-internal
 * ContinuationImpl, which is why the file suppresses visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StoriesRepositoryContinuation(
    private val repository: StoriesRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var iterator: Iterator<Any?>? = null
    var result: Result<Any?>? = null
    var label: Int = 0

    /**
     * Each resumption stores the outcome, sets label's sign bit while keeping its low bits, and
     * re-enters processStories with this object.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return repository.processStories(null, this)
    }
}
