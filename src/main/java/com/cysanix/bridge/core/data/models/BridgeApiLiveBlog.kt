/*
 * Serializable API model for a live blog that fulfils the domain BridgeLiveBlog contract with
 * API-typed sponsors and theme.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeLiveBlog
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default settings every field, nullable ones included, must
 * be present or decoding fails.
 */
@Serializable
internal data class BridgeApiLiveBlog(
    override val id: String,
    override val title: String?,
    override val summary: String?,
    override val isLive: Boolean,
    override val sponsors: List<BridgeApiSponsor>,
    override val theme: BridgeApiLiveBlogTheme?
) : BridgeLiveBlog
