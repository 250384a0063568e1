/*
 * Describes a form with its publication window, theme and hero media.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeForm

/**
 * Only id is non-null; publishFrom and publishTo stay raw strings, so no date parsing happens
 * here.
 */
data class BridgeApiForm(
    override val id: String,
    override val title: String?,
    override val description: String?,
    override val publishFrom: String?,
    override val publishTo: String?,
    override val theme: BridgeApiFormTheme?,
    override val linkedIds: List<BridgeApiSource>?,
    override val heroMedia: BridgeApiHeroMedia?
) : BridgeForm
