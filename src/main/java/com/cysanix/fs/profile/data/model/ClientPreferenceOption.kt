/*
 * One serializable preference choice with nested metadata and its selected state; no field accepts
 * null.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
public data class ClientPreferenceOption(
    val id: Int,
    val value: String,
    val metadata: ClientPreferenceOptionMetadata,
    val selected: Boolean,
)
