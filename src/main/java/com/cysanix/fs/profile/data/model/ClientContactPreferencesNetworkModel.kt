/*
 * Serializable client contact-preferences payload; privacyPolicy, text and key accept null, and
 * preferences nests another serializable model.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
public data class ClientContactPreferencesNetworkModel(
    val name: String,
    val client: String,
    val privacyPolicy: String?,
    val text: String?,
    val preferences: ContactPreferencesNetworkModel,
    val key: String?,
)
