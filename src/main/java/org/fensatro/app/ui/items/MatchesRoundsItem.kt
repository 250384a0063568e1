/*
 * Groups matches by round and finds the next playable fixture in the current round.
 */
package org.fensatro.app.ui.items

import com.belralin.icutils.utils.indexOfFirstOrNull

data class MatchesRoundsItem(
    val currentRound: String?,
    val matches: Map<String, List<MatchItem>>
) {
    fun nextFixtureIndex(): Int? {
        // Postponed fixtures are skipped, and a null or missing currentRound yields null.
        return matches[currentRound]?.indexOfFirstOrNull {
            it.status is MatchStatus.NotStarted && !it.status.isPostponed
        }
    }
}
