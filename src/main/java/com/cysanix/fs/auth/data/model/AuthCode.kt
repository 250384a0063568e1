/*
 * Wraps a single code string, which CodeResponse carries as its data.
 */
package com.cysanix.fs.auth.data.model

data class AuthCode (
    val code: String
)
