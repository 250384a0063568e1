/*
 * Live-blog styling: title and body fonts, colour sets for posts, key events and a general set,
 * the card radius, and a non-null flag for post shadows.
 */
package com.cysanix.bridge.core.domain.models

/**
 * Fonts and colours of a live blog.
 */
interface BridgeLiveBlogTheme {
    val titleFont: BridgeThemeFont?
    val bodyFont: BridgeThemeFont?
    val post: BridgeLiveBlogThemeEvent?
    val keyEvent: BridgeLiveBlogThemeEvent?
    val postCardStyle: BridgeThemeRadius?
    val postShadow: Boolean
    val general: BridgeLiveBlogThemeEvent?
}
