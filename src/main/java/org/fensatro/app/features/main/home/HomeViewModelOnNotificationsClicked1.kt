package org.fensatro.app.features.main.home

import org.fensatro.app.utils.MainNavigationEvent

/**
 * The flag is written only after the event is sent, so a failed send leaves it unset.
 */
internal suspend fun HomeViewModel.promptNotifierIfUnseen() {
    if (prefsManager.seenNotifierPrompt.not()) {
        navigator.sendNavigationEvent(MainNavigationEvent.NotifierPromptEvent)

        //set has seen
        prefsManager.seenNotifierPrompt = true
    }
}
