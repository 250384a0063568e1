package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

/**
 * The competition's tables under "data"; a missing or null data decodes as null.
 */
@Serializable
data class OptaTableResponse(val data: OptaTableListNetworkModel? = null)
