package com.cysanix.tracker.core.models

/** An opened push notification; url is the launch url when it has one. */
data class Notification(
    val id: String,
    val title: String,
    val body: String,
    val url: String? = null
)
