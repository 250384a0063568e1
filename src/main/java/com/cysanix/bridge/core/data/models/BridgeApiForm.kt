/*
 * Serializable API model implementing the BridgeForm domain interface, so a decoded payload can be
 * used directly as a BridgeForm.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeForm
import kotlinx.serialization.Serializable

/**
 * When the payload omits them, decoding sets linkedIds to an empty list and trackingEnabled to
 * true.
 */
@Serializable
internal data class BridgeApiForm(
    override val id: String,
    override val clientId: String,
    override val title: String?,
    override val description: String?,
    override val publishFrom: String?,
    override val publishTo: String?,
    override val theme: BridgeApiFormTheme?,
    override val linkedIds: List<BridgeApiSource> = emptyList(),
    override val heroMedia: BridgeApiHeroMedia?,
    override val trackingEnabled: Boolean = true,
) : BridgeForm
