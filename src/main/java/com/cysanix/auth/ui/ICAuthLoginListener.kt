package com.cysanix.auth.ui

import com.cysanix.auth.common.CustomActionData

/**
 * Implementations cannot redeclare the default on onLoginCancelled; callers that omit
 * customActionData pass null.
 */
interface ICAuthLoginListener {
    /**
     * Called when the user has logged in.
     *
     * @param token the token issued by the authentication provider
     */
    fun onLoginSuccess(token: String)

    /**
     * Called when the login was cancelled.
     *
     * @param customActionData optional custom data attached to the cancellation.
     */
    fun onLoginCancelled(customActionData: CustomActionData? = null)
}
