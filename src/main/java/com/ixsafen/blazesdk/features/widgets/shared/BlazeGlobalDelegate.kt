package com.ixsafen.blazesdk.features.widgets.shared

import com.ixsafen.blazesdk.core.analytics.models.BlazeAnalyticsEvent
import com.ixsafen.blazesdk.core.models.BlazeResult

/** What the app hears from the SDK as a whole: errors and analytics events. */
interface BlazeGlobalDelegate {
    fun onErrorThrown(error: BlazeResult.Error) {}

    fun onEventTriggered(eventData: BlazeAnalyticsEvent) {}
}
