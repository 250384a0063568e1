/*
 * Pairs a status string with an optional Poll, null by default.
 */
package com.cysanix.fanscore2.data.polls

class PollResponse(
    val status: String,
    val data: Poll? = null
)
