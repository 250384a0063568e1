/*
 * Holds one content block decoded from the API as a concrete subclass of BridgeApiContentBlock,
 * with every inherited property supplied through the constructor. Blocks nest through children, so
 * one decoded block can carry a whole tree. contentType is read and written by
 * BridgeContentTypeSerializer instead of a generated serializer.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.Serializable

/**
 * A property with a default may be missing from the input and then takes that default: a block
 * without an id gets "NO_ID", and one without tags gets an empty list. Under default Json
 * settings, properties without a default, even nullable ones, must appear as keys.
 */
@Serializable
data class BridgeApiDefaultContentBlock(
    override val id: String = "NO_ID",
    override val title: String?,
    override val text: String?,
    @Serializable(with = BridgeContentTypeSerializer::class)
    override val contentType: BridgeContentType?,
    override val content: String?,
    override val author: String?,
    override val image: String?,
    override val link: String?,
    override val deepLink: String?,
    override val children: List<BridgeApiContentBlock> = listOf(),
    override val imageThumbnail: String?,
    override val videoThumbnail: String?,
    override val countries: List<String> = listOf(),
    override val isWhiteList: Boolean?,
    override val sourceSystem: String?,
    override val sourceSystemId: String?,
    override val isHtml: Boolean?,
    override val metadata: BridgeApiContentMetadata?,
    override val summary: String?,
    override val appearance: Map<String, String> = mapOf(),
    override val articleIds: List<String> = listOf(),
    override val categoryIds: List<String> = listOf(),
    override val linkedIds: List<BridgeApiSource> = listOf(),
    override val tags: List<String> = listOf(),
    override val pollId: String?,
    override val formId: String?,
    override val openInNewTab: Boolean?,
    override val sponsor: BridgeApiSponsor?,
    override val platforms: List<String> = listOf(),
) : BridgeApiContentBlock()
