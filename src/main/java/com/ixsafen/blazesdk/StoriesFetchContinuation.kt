/*
 * Holds the state of the repository's suspending fetchStories between suspensions. On each resume
 * it stores the incoming result, sets the top bit of label and calls fetchStories again with
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumption state of the suspending repository fetch: saved locals, result and label.
internal class StoriesFetchContinuation(
        private val repository: StoriesRepositoryImpl,
        continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
        /**
         * The re-entry passes null and false for every argument, so the fetch's inputs and saved
         * value travel in these fields.
         */
        var savedValue: Any? = null
        var dataSourceType: BlazeDataSourceType? = null
        var contentId: String? = null
        var analyticsLabel: String? = null
        var forceRefresh: Boolean = false
        var result: Any? = null
        var label: Int = 0

        public override fun invokeSuspend(value: Result<Any?>): Any? {
                result = value
                // The OR keeps label's lower bits, so the stored state number survives beside the
                // set top bit.
                label = label or Int.MIN_VALUE
                // Re-enters the suspending function with this continuation.
                val fetchStories =
                        StoriesRepositoryImpl::fetchStories as
                                (StoriesRepositoryImpl, BlazeDataSourceType?, String?, String?, Boolean, Boolean, Continuation<Any?>) -> Any?
                return fetchStories(repository, null, null, null, false, false, this)
        }
}
