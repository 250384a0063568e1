package com.cysanix.network2.core.models

import kotlinx.serialization.Serializable

/**
 * Network response wrapper
 */
@Serializable
data class NetworkResponse<T>(
    val data: T,
    val status: String
)
