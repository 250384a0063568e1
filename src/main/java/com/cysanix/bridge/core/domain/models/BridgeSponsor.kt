package com.cysanix.bridge.core.domain.models

/**
 * Sponsor of an article or block.
 */
interface BridgeSponsor {
    val text: String?
    val imageUrl: String?
    val linkUrl: String?
}
