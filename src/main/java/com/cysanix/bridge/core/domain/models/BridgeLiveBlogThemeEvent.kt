package com.cysanix.bridge.core.domain.models

/**
 * Colours of one kind of live-blog entry.
 */
interface BridgeLiveBlogThemeEvent {
    val backgroundColor: String?
    val fontColor: String?
    val iconColor: String?
    val linkColor: String?
}
