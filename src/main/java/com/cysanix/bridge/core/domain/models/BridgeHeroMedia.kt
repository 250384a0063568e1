package com.cysanix.bridge.core.domain.models

/**
 * Hero of an article, poll or form.
 */
interface BridgeHeroMedia {
    val title: String?
    val content: BridgeContentBlock?
    val summary: String?
}
