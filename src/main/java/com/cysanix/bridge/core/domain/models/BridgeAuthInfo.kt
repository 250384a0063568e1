package com.cysanix.bridge.core.domain.models

/**
 * Access rules of an article.
 */
interface BridgeAuthInfo {
    val loginRequired: Boolean
    val restrictionType: String?
    val entitlements: List<BridgeEntitlement>
}
