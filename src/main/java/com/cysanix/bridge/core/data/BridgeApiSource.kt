/*
 * Describes one linked source, as listed in a poll's linkedIds, and every field, overwriteEnabled
 * included, is nullable.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeSource

class BridgeApiSource(
    override val text: String?,
    override val sourceSystem: String?,
    override val sourceSystemId: String?,
    override val overwriteEnabled: Boolean?
) : BridgeSource
