package com.cysanix.bridge.core.domain.models

/**
 * One social account of an author.
 */
interface BridgeAuthorHandles {
    val provider: BridgeAuthorHandle
    val handle: String?
    val link: String
}
