/*
 * Holds one decoded form fixture; every field is nullable and becomes null when missing from the
 * input.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OptaFormFixtureNetworkModel(
    var matchId: Int? = null,
    var result: String? = null,
    var home: Boolean? = null
)
