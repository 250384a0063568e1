/*
 * Navigation events for the authentication flow; WebLink carries the link to open.
 */
package org.fensatro.app.utils

sealed class AuthNavigationEvent : NavigationEvent() {
    object Start : AuthNavigationEvent()
    object Finish : AuthNavigationEvent()
    data class WebLink(val link: String) : AuthNavigationEvent()

    object MarketingPreferences: AuthNavigationEvent()
}
