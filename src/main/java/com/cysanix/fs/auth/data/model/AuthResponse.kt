/*
 * Serializable pair of a required mutable status string and optional data, which is null when
 * absent from input.
 */
package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(
    var status: String,
    var data: String? = null
)
