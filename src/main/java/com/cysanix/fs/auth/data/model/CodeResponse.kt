/*
 * Pairs a status string with an AuthCode payload, and neither may be null.
 */
package com.cysanix.fs.auth.data.model

data class CodeResponse (
    val status: String,
    val data: AuthCode
)
