/*
 * Decodable age option; only id is required, and missing selected decodes false.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class AgeRangeNetworkModel(
    val id: Int,
    val value: String? = null,
    val metadata: AgeRangeMetadataNetworkModel? = null,
    val selected: Boolean = false
)
