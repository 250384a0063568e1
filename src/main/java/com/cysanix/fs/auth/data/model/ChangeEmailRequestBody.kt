/*
 * Serializable request body holding the new e-mail and the password.
 */
package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
class ChangeEmailRequestBody(
        var email: String,
        var password: String
)
