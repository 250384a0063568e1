/*
 * Serializable username and password pair sent as a login body.
 */
package com.cysanix.auth.providers.purpose

import kotlinx.serialization.Serializable

@Serializable
data class PurposeLoginBody(val username: String, val password: String)
