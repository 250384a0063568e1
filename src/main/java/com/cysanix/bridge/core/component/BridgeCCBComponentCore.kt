package com.cysanix.bridge.core.component

import kotlinx.serialization.modules.SerializersModule

/**
 * Base interface that every Bridge CCB component needs to implement in order
 * to be part of the CCB component system.
 */
interface BridgeCCBComponentCore : BridgeComponentCore {
    /**
     * Supplies the kotlinx.serialization module that registers this component's serializers.
     */
    val serializersModule: SerializersModule
}
