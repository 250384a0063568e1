/*
 * Holds the injected Navigator and passes settings navigation events straight to it.
 */
package org.fensatro.app.features.main.settings

import com.belralin.icutils.utils.DisposingViewModel
import javax.inject.Inject
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.Navigator

class SettingsViewModel @Inject constructor(private val navigator: Navigator) : DisposingViewModel() {

    /**
     * Each call is forwarded as is, so repeated taps send repeated events.
     */
    fun sendNavigationEvent(event: MainNavigationEvent) {
        navigator.sendNavigationEvent(event)
    }
}
