package com.cysanix.auth.common

/**
 * A link the app should open after a login attempt.
 */
data class NavigateToLink(val link: String) : CustomActionData
