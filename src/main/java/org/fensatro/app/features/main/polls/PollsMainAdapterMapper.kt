/*
 * Wraps each loaded poll as a list item; missing poll data gives an empty list.
 */
package org.fensatro.app.features.main.polls

import org.fensatro.app.common.adapters.ContentBlockAdapter

object PollsMainAdapterMapper {

    fun map(viewState: PollsMainViewModel.ViewState): List<ContentBlockAdapter.Item> =
        viewState.polls?.data?.map { ContentBlockAdapter.Item.Poll(it) }.orEmpty()
}
