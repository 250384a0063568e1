package com.cysanix.network2.core.models

import com.cysanix.utils.json.SafeListSerializer
import kotlinx.serialization.Serializable

/**
 * Network response wrapper containing safe list of objects
 */
@Serializable
data class MetaNetworkResponseSafeList<T, U>(
    @Serializable(with = SafeListSerializer::class)
    val data: List<T>,
    val status: String,
    val metadata: U
)
