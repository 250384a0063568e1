package com.cysanix.tracker2.views

import com.cysanix.tracker2.models.TrackingEvent
import java.time.Duration
import java.time.ZonedDateTime

/** The screen event under the argument names the screen trackers pass. */
internal fun TrackingEvent.Companion.Screen(trackingData: TrackingEvent.Screen.Data, dwellTime: Duration, startTime: ZonedDateTime) =
    TrackingEvent.Screen(screenTrackingData = trackingData, duration = dwellTime, startTime = startTime)
