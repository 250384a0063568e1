/*
 * Serializable login reply whose token fulfils the shared LoginResponse contract.
 */
package com.cysanix.auth.providers.purpose

import com.cysanix.auth.common.LoginResponse
import kotlinx.serialization.Serializable

@Serializable
data class PurposeLoginResponse(override val token: String) : LoginResponse
