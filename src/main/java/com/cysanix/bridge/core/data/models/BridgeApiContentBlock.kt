/*
 * Serializable abstract base for content blocks that implements the domain BridgeContentBlock; in
 * JSON, the customContentType field selects the concrete subclass.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("customContentType")
abstract class BridgeApiContentBlock: BridgeContentBlock
