/*
 * Serializable contact-preference flags; set defaults to null, so decoding allows it missing.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactPreferencesNetworkModel(
    val email: Boolean?,
    val set: Boolean? = null,
)
