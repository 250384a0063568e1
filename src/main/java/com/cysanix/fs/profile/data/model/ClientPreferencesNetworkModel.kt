/*
 * Kotlinx-serializable client preference record with a set flag and a list of
 * ClientPreferenceOption; only description is nullable.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ClientPreferencesNetworkModel(
    val clientId: String,
    val name: String,
    val description: String?,
    val key: String,
    val set: Boolean,
    val options: List<ClientPreferenceOption>,
)
