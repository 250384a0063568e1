/*
 * Generic serializable envelope pairing a payload with a status string and metadata.
 */
package com.cysanix.network2.core.models

import kotlinx.serialization.Serializable

@Serializable
data class MetaNetworkResponse<T, U>(
    val data: T,
    val status: String,
    val metadata: U
)
