/*
 * Turns welcome-screen button presses into onboarding navigation events on the injected Navigator.
 * It keeps no state of its own.
 */
package org.fensatro.app.features.onboarding.welcome

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.fensatro.app.utils.Navigator
import org.fensatro.app.utils.OnBoardingNavigationEvent

class WelcomeViewModel @Inject constructor(
    private val navigator: Navigator
): ViewModel(){

    fun onRegisterPressed(){
        navigator.sendNavigationEvent(OnBoardingNavigationEvent.Register)
    }
    fun onLoginPressed(){
        navigator.sendNavigationEvent(OnBoardingNavigationEvent.Login)

    }
}
