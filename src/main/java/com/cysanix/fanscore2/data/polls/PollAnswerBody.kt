/*
 * Pairs an answer id with a client id; both are required.
 */
package com.cysanix.fanscore2.data.polls

class PollAnswerBody(
    val answerId: String,
    val clientId: String
)
