package com.cysanix.tracker.core.models

/** A network call's outcome: its url, how long it took (ms), whether it succeeded and its HTTP status. */
data class NetworkResponse(
    val url: String,
    val duration: Long,
    val success: Boolean,
    val status: Int
)
