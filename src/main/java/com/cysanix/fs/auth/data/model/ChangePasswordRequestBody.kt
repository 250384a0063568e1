/*
 * Serializable payload holding the old and new password strings, both mutable.
 */
package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
class ChangePasswordRequestBody(
        var oldPassword: String,
        var newPassword: String
)
