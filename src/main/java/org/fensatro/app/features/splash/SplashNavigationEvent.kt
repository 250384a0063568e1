/*
 * The two places the splash screen can send the user next.
 */
package org.fensatro.app.features.splash

sealed class SplashNavigationEvent {

    object Main : SplashNavigationEvent()
    object OnBoarding : SplashNavigationEvent()
}
