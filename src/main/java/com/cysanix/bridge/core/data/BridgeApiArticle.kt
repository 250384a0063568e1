/*
 * Holds one article as a data-layer record that fills the BridgeArticle contract, nesting
 * categories, a source, hero media and content blocks built from the other records in this
 * package.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeArticle

/**
 * Only id is required; blocked falls back to false when not passed, and every other field may be
 * null.
 */
data class BridgeApiArticle(
    override val id: String,
    override val version: Int?,
    override val language: String?,
    override val clientId: String?,
    override val publishDate: String?,
    override val tags: List<String>?,
    override val url: String?,
    override val previewUrl: String?,
    override val blocked: Boolean = false,
    override val categories: List<BridgeApiCategory>?,
    override val displayCategory: BridgeApiCategory?,
    override val source: BridgeApiSource?,
    override val linkedIds: List<BridgeApiSource>?,
    override val heroMedia: BridgeApiHeroMedia?,
    override val content: List<BridgeApiContentBlock>?,
    override val readTimeMinutes: Int?,
    override val slug: String?
) : BridgeArticle
