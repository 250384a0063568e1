/*
 * Builds a ScreenTrackingHelper bound to the receiver's own lifecycle. Each call creates a new
 * helper and registers another observer.
 */
package com.cysanix.tracker2.views

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.cysanix.tracker2.models.TrackingEvent

fun Fragment.screenTrackingHelper(
    screenTrackingData: TrackingEvent.Screen.Data
) = ScreenTrackingHelper(lifecycle, screenTrackingData)

fun ComponentActivity.screenTrackingHelper(
    screenTrackingData: TrackingEvent.Screen.Data
) = ScreenTrackingHelper(lifecycle, screenTrackingData)
