/*
 * Describes a category with its translations and forms a tree through children.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeCategory

/**
 * children holds the same type, so nesting depth is not bounded here.
 */
data class BridgeApiCategory(
    override val id: String,
    override val text: String?,
    override val clientId: String?,
    override val i18n: List<BridgeApiTranslation>?,
    override val children: List<BridgeApiCategory>?
) : BridgeCategory
