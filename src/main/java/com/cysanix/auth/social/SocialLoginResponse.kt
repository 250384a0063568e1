/*
 * Holds the profile fields and access token from a social login, and exposes that access token as
 * LoginResponse's token.
 */
package com.cysanix.auth.social

import com.cysanix.auth.common.LoginResponse

class SocialLoginResponse(
    val firstName: String,
    val surname: String,
    val email: String,
    val socialProvider: ICAuthSocialProvider,
    val providerKey: String,
    val accessToken: String
) : LoginResponse {
    override val token: String
        get() = accessToken
}
