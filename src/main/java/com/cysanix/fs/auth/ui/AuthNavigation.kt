/*
 * Navigation actions the auth screens call on their host. AuthFragment implements them, and
 * authBackPressed reports whether back was handled.
 */
package com.cysanix.fs.auth.ui

interface AuthNavigation {

    fun showSignInScreen(email: String? = null)

    fun showRegisterAccountScreen()

    fun showEditProfileScreen()

    fun showContactPreferenceOptInScreen(client: String)

    fun onSignUpComplete()

    fun showForgotPasswordScreen()

    fun showForgotPasswordSuccessScreen(email: String)

    fun showProfileAddressScreen()

    fun authBackPressed(): Boolean
}
