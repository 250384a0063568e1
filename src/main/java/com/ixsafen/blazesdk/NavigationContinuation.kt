/*
 * Keeps the suspended state of StoriesFragment.playWithIma between resumptions. Its fields hold
 * values that must survive a suspension point, and resuming re-enters playWithIma with this object
 * as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NavigationContinuation(
    val outer: StoriesFragment,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var navigator: StoriesFragment? = null
    var item: BlazePlayableItem? = null
    var first: StoriesViewPagerHolder? = null
    var second: StoriesViewPagerHolder? = null
    /**
     * Outcome of the awaited call, stored before re-entry so that playWithIma can read it.
     */
    var result: Result<Any?> = Result.success(null)
    var stateFlags = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit marks that the call is resumed
        this.stateFlags = this.stateFlags or Int.MIN_VALUE
        // Passes null as the second argument, so on re-entry playWithIma works from this object's
        // flags and fields.
        return StoriesFragment.playWithIma(outer, null, this)
    }
}
