package com.cysanix.auth.ui.dialog

import com.cysanix.auth.social.ICAuthSocialProvider
import com.cysanix.auth.social.SocialLoginResponse

// The forms ICAuthLoginViewModel and ICAuthLoginDialogFragment use for members that stand under other names.
internal fun SocialLoginResponse(
    firstName: String, lastName: String, email: String, provider: ICAuthSocialProvider, userId: String, token: String
) = SocialLoginResponse(
    firstName = firstName, surname = lastName, email = email, socialProvider = provider, providerKey = userId, accessToken = token
)

internal fun ICAuthLoginViewModel.isEmailValid() = isEmailValid
internal fun ICAuthLoginViewModel.isPasswordValid() = isPasswordValid
