/*
 * Builds the vote tab's adapter list from the match centre state: the PCB item first when present,
 * then one Poll per vote block.
 */
package org.fensatro.app.features.main.matchcentre.vote

import org.fensatro.app.common.adapters.ContentBlockAdapter
import org.fensatro.app.features.main.matchcentre.MatchCentreViewModel

object VoteAdapterMapper {

    fun map(viewState: MatchCentreViewModel.ViewState): MutableList<ContentBlockAdapter.Item> {
        var items = mutableListOf<ContentBlockAdapter.Item>()

        viewState.pcbItem?.let {
            items.add(ContentBlockAdapter.Item.PCB(it))
        }

        // A null block list or data adds no Poll items.
        viewState.voteContentBlockItems?.data?.forEach {
            items.add(ContentBlockAdapter.Item.Poll(it))
        }

        return items
    }

}
