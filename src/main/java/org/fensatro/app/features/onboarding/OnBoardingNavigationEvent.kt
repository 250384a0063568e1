/*
 * Defines each destination of the onboarding flow as an event, and maps it to the fragment class
 * that shows it, or to null where no fragment applies.
 */
package org.fensatro.app.features.onboarding

import androidx.fragment.app.Fragment
import com.cysanix.fs.auth.ui.AuthFragment
import kotlin.reflect.KClass
import org.fensatro.app.features.onboarding.location.LocationPromptFragment
import org.fensatro.app.features.onboarding.marketing.MarketingPreferencesFragment
import org.fensatro.app.features.onboarding.team.SelectTeamFragment
import org.fensatro.app.features.onboarding.welcome.WelcomeFragment
import org.fensatro.app.utils.NavigationEvent

sealed class OnBoardingNavigationEvent : NavigationEvent {
    object Welcome : OnBoardingNavigationEvent()
    object Register : OnBoardingNavigationEvent()
    object Login : OnBoardingNavigationEvent()
    object MarketingPreferences : OnBoardingNavigationEvent()
    object SelectTeam : OnBoardingNavigationEvent()
    object LocationPrompt : OnBoardingNavigationEvent()
    class WebLink(
        val link: String
    ) : OnBoardingNavigationEvent()

    object Main : OnBoardingNavigationEvent()

    /**
     * The class is sealed, so this when needs no else, and a new event won't compile until it gets
     * a branch here.
     */
    override val fragmentKClass: KClass<out Fragment>?
        get() = when (this) {
            Welcome -> WelcomeFragment::class
            /**
             * Login and Register both map to AuthFragment, so the class alone doesn't tell them
             * apart.
             */
            Login -> AuthFragment::class
            Register -> AuthFragment::class
            MarketingPreferences -> MarketingPreferencesFragment::class
            SelectTeam -> SelectTeamFragment::class
            LocationPrompt -> LocationPromptFragment::class
            is WebLink -> null
            Main -> null
        }
}
