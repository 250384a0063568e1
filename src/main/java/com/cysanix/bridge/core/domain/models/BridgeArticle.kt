/*
 * Read-only view of a CMS article, covering identity and publishing data, categories, hero,
 * content blocks, sponsors, author and the access rules in authInfo. Nullable members may be
 * missing, and each list holds zero or more entries.
 */
package com.cysanix.bridge.core.domain.models

/**
 * Article as the CMS returns it.
 */
interface BridgeArticle {
    val id: String
    val version: Int?
    val language: String?
    val clientId: String
    val publishDate: String?
    val tags: List<String>
    val url: String?
    val previewUrl: String?
    val blocked: Boolean
    val categories: List<BridgeCategory>
    val displayCategory: BridgeCategory?
    val source: BridgeSource?
    val linkedIds: List<BridgeSource>
    val heroMedia: BridgeHeroMedia?
    val content: List<BridgeContentBlock>
    val readTimeMinutes: Int?
    val slug: String?
    val sponsors: List<BridgeSponsor>
    val author: BridgeAuthor?
    val pinned: Boolean
    val authInfo: BridgeAuthInfo?
}
