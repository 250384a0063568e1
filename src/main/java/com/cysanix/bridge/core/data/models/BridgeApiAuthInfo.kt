/*
 * Decodes authentication details with kotlinx.serialization into an object that satisfies the
 * BridgeAuthInfo domain interface.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeAuthInfo
import kotlinx.serialization.Serializable

/**
 * restrictionType has no default value, while an omitted loginRequired or entitlements becomes
 * false or an empty list.
 */
@Serializable
data class BridgeApiAuthInfo(
    override val loginRequired: Boolean = false,
    override val restrictionType: String?,
    override val entitlements: List<BridgeApiEntitlement> = emptyList()
) : BridgeAuthInfo
