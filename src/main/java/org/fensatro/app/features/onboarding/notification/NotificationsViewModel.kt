/*
 * Onboarding step view model whose only action, nextScreen, asks the injected Navigator to move to
 * the location prompt.
 */
package org.fensatro.app.features.onboarding.notification

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.fensatro.app.utils.Navigator
import org.fensatro.app.utils.OnBoardingNavigationEvent

class NotificationsViewModel @Inject constructor(
    private val navigator: Navigator
) : ViewModel() {


    fun nextScreen() {
        navigator.sendNavigationEvent(OnBoardingNavigationEvent.LocationPrompt)
    }
}
