/*
 * Kotlinx-serializable record of a hidden flag and an order value kept as a String.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ClientPreferenceOptionMetadata(
    val hidden: Boolean,
    val order: String,
)
