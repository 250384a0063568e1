/*
 * Models a serializable response whose data list is read through SafeListSerializer, alongside its
 * status string.
 */
package com.cysanix.network2.core.models

import com.cysanix.utils.json.SafeListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class NetworkResponseSafeList<T>(
    @Serializable(with = SafeListSerializer::class) val data: List<T>,
    val status: String
)
