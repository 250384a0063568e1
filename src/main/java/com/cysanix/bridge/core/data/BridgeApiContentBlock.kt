/*
 * Holds one content block, the unit reused by articles, campaigns and hero media. Blocks nest
 * through children, and the Gson JsonObject field keeps a custom payload as an untyped JSON tree
 * beside customContentType.
 */
package com.cysanix.bridge.core.data

import com.google.gson.JsonObject
import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType

/**
 * countries, isHtml and appearance have defaults: an empty list, false and an empty map. They stay
 * non-null when omitted from a constructor call. Every other field is nullable with no default and
 * must be passed explicitly.
 */
data class BridgeApiContentBlock(
    override val id: String?,
    override val title: String?,
    override val text: String?,
    override val contentType: BridgeContentType?,
    override val content: String?,
    override val author: String?,
    override val image: String?,
    override val link: String?,
    override val deepLink: String?,
    override val children: List<BridgeApiContentBlock>?,
    override val imageThumbnail: String?,
    override val videoThumbnail: String?,
    override val countries: List<String> = listOf(),
    override val isWhiteList: Boolean?,
    override val sourceSystem: String?,
    override val sourceSystemId: String?,
    override val isHtml: Boolean = false,
    override val metadata: BridgeApiContentMetadata?,
    override val summary: String?,
    override val appearance: Map<String, String> = mapOf(),
    override val articleIds: List<String>?,
    override val categoryIds: List<String>?,
    override val linkedIds: List<BridgeApiSource>?,
    override val tags: List<String>?,
    override val pollId: String?,
    override val formId: String?,
    override val openInNewTab: Boolean?,
    override val customContentType: String?,
    override val customContent: JsonObject?
) : BridgeContentBlock
