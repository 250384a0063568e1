/*
 * Login result: a token plus optional provider-specific data, null by default.
 */
package com.cysanix.auth.common

interface LoginResponse {
    val token: String
    val customActionData: CustomActionData? get() = null
}
