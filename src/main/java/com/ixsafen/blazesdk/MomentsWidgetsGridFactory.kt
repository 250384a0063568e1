/*
 * Builds a MomentsGridAdapter from the grid list's config, widget layout and per-item style
 * overrides, and wires click and thumbnail-size callbacks to the list. onCreateAdapter runs on the
 * list before each adapter is created.
 */
package com.ixsafen.blazesdk

import android.content.Context

import com.ixsafen.blazesdk.features.moments.widgets.grid.MomentsWidgetsGridList

internal class MomentsWidgetsGridFactory(
    private val context: Context,
    private val gridList: MomentsWidgetsGridList,
) : () -> MomentsGridAdapter {
    override fun invoke(): MomentsGridAdapter {
        gridList.onCreateAdapter()
        return MomentsGridAdapter(
            gridList.adapterConfig,
            gridList.theme.widgetLayout,
            gridList.perItemStyleOverrides,
            MomentClickHandlerLambda(context, gridList),
            ThumbnailSizeUpdateLambda(gridList),
        )
    }
}
