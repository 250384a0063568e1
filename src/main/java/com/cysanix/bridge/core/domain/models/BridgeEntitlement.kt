package com.cysanix.bridge.core.domain.models

/**
 * An entitlement that gives access to restricted content.
 */
interface BridgeEntitlement {
    val id: String
    val name: String?
}
