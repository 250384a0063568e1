package com.cysanix.tracker.core.models

import android.app.Activity

/** A screen that was shown, with how long it was shown (ms) when known. */
class BroadcastScreenView constructor(
    var screen: Screen,
    var screenDuration: Int? = null,
    var activity: Activity? = null
) : BroadcastTrackingEvent
