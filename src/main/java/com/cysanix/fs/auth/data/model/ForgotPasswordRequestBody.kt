/*
 * Serializable payload carrying a single mutable email string.
 */
package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
class ForgotPasswordRequestBody (
        var email: String
)
