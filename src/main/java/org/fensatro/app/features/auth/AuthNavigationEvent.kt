/*
 * Models the auth flow's navigation events; Start and MarketingPreferences map to the fragment
 * class that shows them, and WebLink and Finish map to null.
 */
package org.fensatro.app.features.auth

import com.cysanix.fs.auth.ui.AuthFragment
import org.fensatro.app.features.onboarding.marketing.MarketingPreferencesFragment
import org.fensatro.app.utils.NavigationEvent

sealed class  AuthNavigationEvent: NavigationEvent {

    object Start: AuthNavigationEvent()
    object MarketingPreferences: AuthNavigationEvent()

    /**
     * Carries the link to open and has no fragment class.
     */
    class WebLink(val link: String): AuthNavigationEvent()

    object Finish: AuthNavigationEvent()

    override fun getFragmentKClass() = when (this) {
        is Start -> AuthFragment::class
        is MarketingPreferences -> MarketingPreferencesFragment::class
        is WebLink -> null
        Finish -> null
    }
}
