/*
 * Registers a serialization module for content blocks so that polymorphic blocks with an
 * unrecognized type discriminator decode as the default content block instead of failing.
 */
package com.cysanix.bridge.core.utils

import com.cysanix.bridge.core.data.models.BridgeApiContentBlock
import com.cysanix.bridge.core.data.models.BridgeApiDefaultContentBlock
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

internal val defaultPolyModule = SerializersModule {
    polymorphic(BridgeApiContentBlock::class) {
        defaultDeserializer {
            BridgeApiDefaultContentBlock.serializer()
        }
    }
}
