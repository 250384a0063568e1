package org.fensatro.app.features.main.home

import org.fensatro.app.utils.MainNavigationEvent

/**
 * The flag is written only after the event is sent, so a failed send leaves it unset.
 */
internal suspend fun HomeViewModel.promptNotifierIfUnseen() {
    if (prefsManager.getSeenNotifierPrompt().not()) {
        navigator.sendNavigationEvent(MainNavigationEvent.NotifierPromptEvent)

        //set has seen
        prefsManager.setSeenNotifierPrompt(true)
    }
}

// The getter and setter forms promptNotifierIfUnseen calls on the prefs' property.
private fun org.fensatro.app.data.PrefsManager.getSeenNotifierPrompt() = seenNotifierPrompt
private fun org.fensatro.app.data.PrefsManager.setSeenNotifierPrompt(seen: Boolean) { seenNotifierPrompt = seen }
