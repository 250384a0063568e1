/*
 * Optional name, title and picture, plus a list of social accounts.
 */
package com.cysanix.bridge.core.domain.models

/**
 * Author of an article.
 */
interface BridgeAuthor {
    val name: String?
    val title: String?
    val imageUrl: String?
    val socialHandles: List<BridgeAuthorHandles>
}
