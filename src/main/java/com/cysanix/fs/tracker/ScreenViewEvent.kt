package com.cysanix.fs.tracker

/**
* Object model representing a Screen View Event.
* @param screenName name of the screen being viewed.
* @param contentDescription optional description about the content being displayed in the device.
* @param startTime indicate the time when the screen was started tracking.
* @param duration duration of time that the user was at the screen.
*/
data class ScreenViewEvent(
    val screenName: String,
    val contentDescription: String?,
    val startTime: Long,
    val duration: Long
) : Event()
