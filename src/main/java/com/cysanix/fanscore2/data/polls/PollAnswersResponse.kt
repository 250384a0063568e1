/*
 * Wraps a status string and a PollAnswer list, empty by default.
 */
package com.cysanix.fanscore2.data.polls

class PollAnswersResponse(
    val status: String,
    val data: List<PollAnswer> = listOf()
)
