package com.cysanix.tracker.core.models

/** A web link opened from [screen]. */
data class WebLink(val screen: Screen, val url: String)
