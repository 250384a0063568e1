/*
 * Turns the rounds view state into the adapter's item list. The result is either the selected
 * round's matches with campaign blocks placed among them, three loading placeholders, or an empty
 * list.
 */
package org.fensatro.app.features.main.matches.rounds

import com.cysanix.network2.core.resource.isLoading
import org.fensatro.app.features.main.matches.MatchesViewModel
import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.utils.addOrIgnore

object MatchesRoundsAdapterMapper {

    fun mapMatchesRounds(viewState: MatchesRoundsViewModel.ViewState): List<MatchesAdapter.Item> {
        val selectedRound = viewState.selectedRound
        // The fallback below is taken whenever the matches map or the selected round is null, even
        // if other data exists.
        val items = viewState.matchesRounds?.data?.matches?.let { rounds ->
            selectedRound?.let { selectedRound ->
                val pcbItems = viewState.pcbItems

                // A selected round missing from the map gives an empty list here rather than the
                // fallback.
                val items = rounds.getOrElse(selectedRound) { listOf<MatchItem>() }.map<MatchItem, MatchesAdapter.Item> { MatchesAdapter.Item.Match(it) }.toMutableList()

                // Place campaign blocks at fixed positions within the round
                pcbItems?.data?.get(MatchesViewModel.PCB2_TAG)?.let { block ->
                    items.addOrIgnore(3, MatchesAdapter.Item.PCB(block))
                }
                // Index 7 is counted in the list that already holds the PCB2 block, if that block
                // was added.
                pcbItems?.data?.get(MatchesViewModel.PCB3_TAG)?.let { block ->
                    items.addOrIgnore(7, MatchesAdapter.Item.PCB(block))
                }

                items
            }
        } ?: when (viewState.matchesRounds.isLoading()) {
            // Three placeholder rows stand in while the rounds are loading.
            true -> listOf(
                MatchesAdapter.Item.MatchLoading,
                MatchesAdapter.Item.MatchLoading,
                MatchesAdapter.Item.MatchLoading
            )
            false -> listOf<MatchesAdapter.Item>()
        }

        return items
    }
}
