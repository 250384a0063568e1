/*
 * Holds only a status string.
 */
package com.cysanix.fanscore2.data.polls

class PollPostAnswerResponse(val status: String)
