/*
 * Holds the single answerId that makes up one poll answer.
 */
package com.cysanix.bridge.core.data

class BridgeApiPollAnswer(
    val answerId: String
)
