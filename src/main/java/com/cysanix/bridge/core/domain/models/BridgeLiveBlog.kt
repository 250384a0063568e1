package com.cysanix.bridge.core.domain.models

/**
 * A live blog of the live-blog service.
 */
interface BridgeLiveBlog {
    val id: String
    val title: String?
    val summary: String?
    val isLive: Boolean
    val sponsors: List<BridgeSponsor>
    val theme: BridgeLiveBlogTheme?
}
