/*
 * Holds four string ids: the record, answer, fan and poll.
 */
package com.cysanix.fanscore2.data.polls

class PollAnswer(
    val id: String,
    val answerId: String,
    val fanId: String,
    val pollId: String
)
