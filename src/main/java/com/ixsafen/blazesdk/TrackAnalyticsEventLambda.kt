/*
 * Suspending callable that sends one fixed analytics event to the repository's tracker each time
 * it is invoked.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.analytics.models.AnalyticsEvent

internal class TrackAnalyticsEventLambda(
    private val repository: AnalyticsRepositoryImpl,
    private val event: AnalyticsEvent
) {
    suspend operator fun invoke() {
        repository.tracker.trackEvent(event)
    }
}
