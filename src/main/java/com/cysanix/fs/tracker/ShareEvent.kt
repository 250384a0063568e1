package com.cysanix.fs.tracker

/**
* Object model representing a Share Event.
* @param name name identifying the share event.
* @param contentDescription description about the content being shared.
*/
data class ShareEvent(
    val name: String,
    val contentDescription: String
) : Event()
