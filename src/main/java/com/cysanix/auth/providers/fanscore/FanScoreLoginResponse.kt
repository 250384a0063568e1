/*
 * Login result with every "Bearer " removed, so "Bearer abc" becomes "abc".
 */
package com.cysanix.auth.providers.fanscore

import com.cysanix.auth.common.LoginResponse

class FanScoreLoginResponse(token: String) : LoginResponse {
    override val token = token.replace("Bearer ", "")
}
