/*
 * Builds the adapter for a moments row after preparing the row, wiring in its size provider,
 * layout, per-item style overrides, a click handler and a draw listener.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.features.moments.widgets.row.MomentsWidgetsRowList

internal class MomentsRowWidgetFactory(
    private val context: Context,
    private val rowList: MomentsWidgetsRowList
) : () -> WidgetRowAdapter {
    override fun invoke(): WidgetRowAdapter {
        MomentsWidgetsRowList.prepare(rowList)
        val clickHandler = MomentClickHandler(context, rowList)
        return WidgetRowAdapter(MomentsWidgetsRowList.containerSizeProvider(rowList), rowList.theme.widgetLayout, rowList.perItemStyleOverrides, clickHandler, WidgetDrewListener(rowList))
    }
}
