/*
 * Turns Play screen taps into events sent through the injected Navigator and keeps no state of its
 * own. A competitions tap becomes an Article event carrying the given id and false.
 */
package org.fensatro.app.features.main.play

import com.belralin.icutils.utils.DisposingViewModel
import javax.inject.Inject
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.Navigator

class PlayViewModel @Inject constructor(
    private val navigator: Navigator
) : DisposingViewModel() {

    fun onPollsClicked() {
        navigator.sendNavigationEvent(MainNavigationEvent.Polls)
    }

    fun onCompetitionsClicked(competitionsArticleId: String) {
        navigator.sendNavigationEvent(MainNavigationEvent.Article(competitionsArticleId, false))
    }
}
