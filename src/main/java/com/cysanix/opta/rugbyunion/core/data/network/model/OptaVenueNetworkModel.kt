/*
 * Serializable network shape for a venue: a single optional name, null when absent.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OptaVenueNetworkModel(
    val name: String? = null
)
