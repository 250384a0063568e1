package com.cysanix.auth.ui

import com.cysanix.auth.social.ICAuthSocialProvider

/**
 * Represents the callback of pressing a social login button.
 */
interface ICAuthOnSocialLoginListener {

    /**
     * The pressed provider is passed in, so one listener can handle every social button.
     */
    fun onClick(provider: ICAuthSocialProvider)

}
