package com.cysanix.bridge.core.component

import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * Base interface that every Bridge component needs to implement in order
 * to be part of the component system.
 */
fun interface BridgeComponentCore {
    /**
     * Returns true when this component takes responsibility for the given block.
     */
    fun canHandle(block: ContentBlock): Boolean
}
