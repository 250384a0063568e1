package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

/**
 * The fixtures under "data"; a missing or null data decodes as null.
 */
@Serializable
data class OptaFixturesResponse(val data: List<OptaFixtureNetworkModel>? = null)
