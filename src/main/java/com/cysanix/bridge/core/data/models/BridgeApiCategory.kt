/*
 * Serializable category node implementing BridgeCategory; children nest recursively into a tree,
 * and absent i18n, children or tags fields decode to empty lists.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeCategory
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiCategory(
    override val id: String,
    override val text: String?,
    override val clientId: String?,
    override val i18n: List<BridgeApiTranslation> = emptyList(),
    override val children: List<BridgeApiCategory> = emptyList(),
    override val tags: List<String> = emptyList(),
) : BridgeCategory
