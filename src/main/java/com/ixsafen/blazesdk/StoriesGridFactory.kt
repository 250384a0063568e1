/*
 * Builds a stories grid adapter from the list's item source, layout and style overrides, with
 * click and thumbnail-size handlers bound to the list.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.features.stories.widgets.grid.StoriesWidgetsGridList

internal class StoriesGridFactory(
    private val context: Context, private val list: StoriesWidgetsGridList
) : () -> StoriesGridAdapter {
    override fun invoke(): StoriesGridAdapter {
        // Runs before itemSource() is read.
        list.prepareAdapter()
        val clickHandler = StoriesGridClickHandler(context, list)
        return StoriesGridAdapter(
            list.itemSource(),
            list.theme.widgetLayout,
            list.perItemStyleOverrides,
            clickHandler,
            GridThumbnailSizeHandler(list)
        )
    }
}
