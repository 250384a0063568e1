/*
 * Holds an article decoded from the API by kotlinx.serialization and exposes each field through
 * the BridgeArticle interface, so callers need not know the wire format.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeArticle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent list keys decode as empty lists; id, clientId, blocked and pinned have no default, so a
 * payload missing one fails to decode, and the JSON key "auth" fills authInfo.
 */
@Serializable
data class BridgeApiArticle(
    override val id: String,
    override val version: Int?,
    override val language: String?,
    override val clientId: String,
    override val publishDate: String?,
    override val tags: List<String> = emptyList(),
    override val url: String?,
    override val previewUrl: String?,
    override val blocked: Boolean,
    override val categories: List<BridgeApiCategory> = emptyList(),
    override val displayCategory: BridgeApiCategory?,
    override val source: BridgeApiSource?,
    override val linkedIds: List<BridgeApiSource> = emptyList(),
    override val heroMedia: BridgeApiHeroMedia?,
    override val content: List<BridgeApiContentBlock> = emptyList(),
    override val readTimeMinutes: Int?,
    override val slug: String?,
    override val sponsors: List<BridgeApiSponsor> = emptyList(),
    override val author: BridgeApiAuthor?,
    override val pinned: Boolean,
    @SerialName("auth") override val authInfo: BridgeApiAuthInfo?,
) : BridgeArticle
