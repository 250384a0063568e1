/*
 * Keeps the lineup screen's match and team data as one observable snapshot, which updateViewState
 * replaces and viewState exposes to collectors.
 */
package org.fensatro.app.features.main.matchcentre.lineups

import androidx.lifecycle.ViewModel
import com.cysanix.opta.rugbyunion.core.domain.Team
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LineupViewModel @Inject constructor() : ViewModel() {

    data class ViewState(
        val matchId: String,
        val homeTeam: Team,
        val awayTeam: Team,
        val shouldResetTabs: Boolean
    )

    /**
     * Null until the first update, so collectors must handle the empty state.
     */
    private val _viewState = MutableStateFlow<ViewState?>(null)
    val viewState: StateFlow<ViewState?> = _viewState

    fun updateViewState(matchId: String, homeTeam: Team, awayTeam: Team, shouldResetTabs: Boolean) {
        // StateFlow drops a value equal to the current one, so repeating identical arguments emits
        // nothing.
        _viewState.value = ViewState(matchId, homeTeam, awayTeam, shouldResetTabs)
    }
}
