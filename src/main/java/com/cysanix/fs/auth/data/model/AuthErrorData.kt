/*
 * Holds an optional string-to-string map named clients, null by default.
 */
package com.cysanix.fs.auth.data.model

data class AuthErrorData(var clients: Map<String, String>? = null)
