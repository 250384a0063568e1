/*
 * Holds the status and poll list parsed from a polls listing.
 */
package com.cysanix.fanscore2.data.polls

class PollsResponse(
    val status: String,
    val data: List<Poll> = emptyList()
)
