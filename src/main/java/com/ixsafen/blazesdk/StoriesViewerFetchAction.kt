/*
 * Prepares the grid list's layout first, then wraps the list's adapter source in a new
 * GridListAdapter on each call.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.widgets.grid.StoriesWidgetsGridList

internal class StoriesViewerFetchAction(
        private val list: StoriesWidgetsGridList,
) {
        operator fun invoke(): GridListAdapter {
                StoriesWidgetsGridList.prepareLayout(list)
                return GridListAdapter(StoriesWidgetsGridList.adapterSource(list))
        }
}
