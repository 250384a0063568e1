/*
 * Serializer for BridgeContentType built from all its values, passing UNKNOWN as default.
 */
package com.cysanix.bridge.core.domain.models

import com.cysanix.utils.json.DefaultEnumSerializer

object BridgeContentTypeSerializer : DefaultEnumSerializer<BridgeContentType>(
    BridgeContentType.values(),
    BridgeContentType.UNKNOWN
)
