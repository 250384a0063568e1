/*
 * Serializable client preferences response; status and data have no defaults, so decoding requires
 * both.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GetClientPreferencesResponse(
    val status: String,
    val data: List<ClientPreferencesNetworkModel>
) {

}
