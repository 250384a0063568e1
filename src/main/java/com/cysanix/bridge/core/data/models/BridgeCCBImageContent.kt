/*
 * Serializable holder of one image string, null when the field is omitted.
 */
package com.cysanix.bridge.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BridgeCCBImageContent(val image: String? = null)
