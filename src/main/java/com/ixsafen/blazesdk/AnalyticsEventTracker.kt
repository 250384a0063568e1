/*
 * Stores analytics events locally and passes each one on to the host's global delegate. trackEvent
 * first hides the user when BlazeSDK.doNotTrack is set, then saves the event's JSON in one of two
 * database tables chosen by that flag, and finally sends a BlazeAnalyticsEvent copy to the
 * delegate. SessionManager exposes the tracker singleton.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.analytics.AnalyticsDoNotTrackLocal
import com.ixsafen.blazesdk.core.analytics.AnalyticsTrackLocal
import com.ixsafen.blazesdk.core.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.core.analytics.models.BlazeAnalyticsEvent
import com.ixsafen.blazesdk.core.database.BlazeDatabase

/** The SDK's session services, as the analytics configuration reads them. */
internal object SessionManager {
    @JvmField
    val analyticsEventTracker = AnalyticsEventTracker.instance
}

/**
 * Holds no state of its own; every call reads BlazeSDK.doNotTrack again, so changing the flag
 * takes effect on the next event.
 */
internal object AnalyticsEventTracker {
    /** The object itself, as the service locator reads it. */
    @JvmField
    val instance = this


    suspend fun trackEvent(analyticsEvent: AnalyticsEvent) {
        if (BlazeSDK.doNotTrack) {
            // This changes the caller's event in place, so the delegate call below also receives
            // the hidden user.
            analyticsEvent.user.external_user_id = null
            analyticsEvent.user.generated_user_id = "do_not_track"
        }

        // When serialization gives null, nothing is stored, but the delegate is still notified.
        val jsonEventString = analyticsEvent.asJsonString
        jsonEventString?.let { eventString ->
            if (BlazeSDK.doNotTrack) {
                val eventLocal =
                    AnalyticsDoNotTrackLocal(
                        0L,
                        eventString,
                        "",
                        "",
                    )
                // If the database instance or DAO is null, the event is dropped without any error.
                BlazeDatabase.instance()?.analyticsDoNotTrackDao?.insertItems(arrayOf(eventLocal))
            } else {
                val eventLocal =
                    AnalyticsTrackLocal(
                        0L,
                        eventString,
                        "",
                        "",
                    )
                BlazeDatabase.instance()?.analyticsTrackDao?.insertItems(arrayOf(eventLocal))
            }
        }

        BlazeSDK.globalDelegate?.onEventTriggered(
            BlazeAnalyticsEvent(
                timestamp_utc = analyticsEvent.timestamp_utc,
                timestamp_user_tz = analyticsEvent.timestamp_user_tz,
                sdk_version = analyticsEvent.sdk_version,
                sdk_type = analyticsEvent.sdk_type,
                event_category = analyticsEvent.event_category,
                event_action = analyticsEvent.event_action,
                user = analyticsEvent.user,
                referring = analyticsEvent.referring,
                story = analyticsEvent.story,
                widget = analyticsEvent.widget,
                moment = analyticsEvent.moment,
                ad = analyticsEvent.ad,
                interaction = analyticsEvent.interaction,
            ),
        )
    }
}
