package com.cysanix.network.core

/**
 * Generic MetaNetworkResponse class to handle a response type that has a status,
 * entity data and metadata object
 */
data class MetaNetworkResponse<T, U>(
    val data: T,
    val status: String,
    val metadata: U
)
