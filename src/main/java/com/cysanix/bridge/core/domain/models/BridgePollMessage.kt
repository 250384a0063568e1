package com.cysanix.bridge.core.domain.models

/**
 * Message shown after a vote on an option.
 */
interface BridgePollMessage {
    val link: String?
    val linkText: String?
    val message: String?
    val content: BridgeContentBlock?
}
