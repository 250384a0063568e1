package com.cysanix.bridge.core.component

import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * Base interface that every Bridge component needs to implement in order
 * to be part of the component system.
 */
interface BridgeComponentCore {
    /**
     * Returns true when this component takes responsibility for the given block.
     */
    fun canHandle(block: ContentBlock): Boolean
}

/** Builds a [BridgeComponentCore] from its [BridgeComponentCore.canHandle] check (the app's components are written this way). */
fun BridgeComponentCore(canHandle: (ContentBlock) -> Boolean): BridgeComponentCore = object : BridgeComponentCore {
    override fun canHandle(block: ContentBlock): Boolean = canHandle(block)
}
