/*
 * Base class for custom content blocks. It extends BridgeApiContentBlock and implements
 * BridgeCustomContentBlock<T>, giving every listed content-block property a default. Nullable
 * scalar fields default to null, and collection fields default to empty lists or an empty map. A
 * subclass overrides only the properties its block type actually carries and inherits the rest.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentMetadata
import com.cysanix.bridge.core.domain.models.BridgeCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeSource
import com.cysanix.bridge.core.domain.models.BridgeSponsor

/**
 * Override members are implicitly open, so subclasses can replace any of these defaults. T is only
 * passed through to BridgeCustomContentBlock here.
 */
abstract class BridgeApiCustomContentBlock<T> : BridgeApiContentBlock(), BridgeCustomContentBlock<T> {
    override val author: String? = null
    /**
     * Collections default to empty rather than null, so callers can iterate them without null
     * checks.
     */
    override val children: List<BridgeContentBlock> = emptyList()
    override val content: String? = null
    override val countries: List<String> = emptyList()
    override val deepLink: String? = null
    override val formId: String? = null
    override val image: String? = null
    override val imageThumbnail: String? = null
    override val isHtml: Boolean? = null
    override val isWhiteList: Boolean? = null
    override val link: String? = null
    override val metadata: BridgeContentMetadata? = null
    override val openInNewTab: Boolean? = null
    override val pollId: String? = null
    override val sourceSystem: String? = null
    override val sourceSystemId: String? = null
    override val sponsor: BridgeSponsor? = null
    override val summary: String? = null
    override val text: String? = null
    override val title: String? = null
    override val videoThumbnail: String? = null
    /**
     * The type is inferred as an empty read-only Map<String, String>.
     */
    override val appearance = mapOf<String, String>()
    override val articleIds: List<String> = emptyList()
    override val categoryIds: List<String> = emptyList()
    override val linkedIds: List<BridgeSource> = emptyList()
    override val tags: List<String> = emptyList()
    override val platforms: List<String> = emptyList()
}
