package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

/**
 * The fixture under "data"; a missing or null data decodes as null.
 */
@Serializable
data class OptaFixtureResponse(val data: OptaFixtureNetworkModel? = null)
