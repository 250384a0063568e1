/*
 * Suspending action that hands one analytics event to the shared event tracker when invoked.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.analytics.models.AnalyticsEvent

internal class TrackEventAction(
        private val event: AnalyticsEvent,
) {
        suspend operator fun invoke() {
                SyncDependencies.eventTracker.trackEvent(event)
        }
}
