/*
 * Serializable request body wrapping a list of Preferences entries.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class ClientPreferencesRequestBodyV2(
    val preferences: List<Preferences>,
)
