/*
 * Lists the onboarding destinations as a sealed NavigationEvent hierarchy, so a collector using
 * onNavigationEvent can match every case exhaustively.
 */
package org.fensatro.app.utils

sealed class OnBoardingNavigationEvent : NavigationEvent() {
    object Welcome : OnBoardingNavigationEvent()
    object Login : OnBoardingNavigationEvent()
    object Register : OnBoardingNavigationEvent()
    object LocationPrompt : OnBoardingNavigationEvent()
    object SelectTeam : OnBoardingNavigationEvent()
    object Notifications : OnBoardingNavigationEvent()
    object MarketingPreferences : OnBoardingNavigationEvent()
    object Main : OnBoardingNavigationEvent()
    /**
     * The only case that carries data: the link string to open.
     */
    data class WebLink(val link: String) : OnBoardingNavigationEvent()
}
