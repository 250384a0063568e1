/*
 * Turns the location prompt's completion into navigation: each interaction the fragment reports
 * sends OnBoardingNavigationEvent.Main through the injected Navigator.
 */
package org.fensatro.app.features.onboarding.location

import com.belralin.icutils.utils.DisposingViewModel
import javax.inject.Inject
import org.fensatro.app.utils.Navigator
import org.fensatro.app.utils.OnBoardingNavigationEvent

class LocationPromptViewModel @Inject constructor(
    private val navigator: Navigator
) : DisposingViewModel() {

    fun onLocationPromptInteracted() {
        navigator.sendNavigationEvent(OnBoardingNavigationEvent.Main)
    }
}
