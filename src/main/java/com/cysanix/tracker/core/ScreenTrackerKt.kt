/*
 * Each call just constructs a ScreenTracker, which registers itself on the lifecycle; no reference
 * to it is kept here.
 */
package com.cysanix.tracker.core

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.cysanix.tracker.core.models.Screen

fun Lifecycle.startScreenTracking(screen: Screen, activity: Activity?) {
    ScreenTracker(screen, this, activity)
}

@JvmName("startScreenTrackingOf")
fun startScreenTracking(lifecycle: Lifecycle, screen: Screen, activity: Activity?) = lifecycle.startScreenTracking(screen, activity)
