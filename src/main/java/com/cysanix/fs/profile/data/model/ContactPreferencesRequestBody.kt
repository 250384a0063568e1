/*
 * Serializable request body that carries three on/off contact flags: email, SMS and post.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactPreferencesRequestBody(
    val email: Boolean,
    val sms: Boolean,
    val post: Boolean,
)
