package com.cysanix.bridge.core.domain.models

/**
 * A custom content block whose content a registered component decodes into [T].
 */
interface BridgeCustomContentBlock<T> : BridgeContentBlock {
    override val customContentType: String?
    override val customContent: T
}
