/*
 * Wraps the form fixtures; a missing data field decodes to an empty list.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OptaFormResponse(
    val data: List<OptaFormFixtureNetworkModel> = listOf()
)
