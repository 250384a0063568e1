/*
 * Holds the login reply, reading the JWTToken field into token, empty when absent.
 */
package com.cysanix.auth.providers.green4

import com.cysanix.auth.common.LoginResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class Green4LoginResponse(@SerialName("JWTToken") override val token: String = "") : LoginResponse
