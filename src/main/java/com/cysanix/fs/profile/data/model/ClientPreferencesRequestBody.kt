/*
 * Serializable request body carrying the selected preference options as integer ids.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class ClientPreferencesRequestBody(
    val selectedOptionIds: List<Int>
)
