package com.ixsafen.blazesdk

import android.content.Context

import com.ixsafen.blazesdk.features.moments.widgets.grid.MomentsWidgetsGridList

internal class MomentsWidgetsGridFactory(
    private val context: Context,
    private val gridList: MomentsWidgetsGridList,
) : () -> WidgetGridAdapter {
    override fun invoke(): WidgetGridAdapter {
        // This must run before adapterConfig and the other fields are read. Each call returns a
        // new adapter.
        gridList.onCreateAdapter()
        return WidgetGridAdapter(
            gridList.adapterConfig,
            gridList.theme.widgetLayout,
            gridList.perItemStyleOverrides,
            MomentClickHandlerLambda(context, gridList),
            ThumbnailSizeUpdateLambda(gridList),
        )
    }
}
