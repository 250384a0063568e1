package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.features.stories.widgets.row.StoriesWidgetsRowList

/**
 * This function initializes a WidgetAdapter for the StoriesWidgetsRow.
 * It sets up the WidgetClickListener, WidgetDrawListener, and the InnerContainerLayoutSizeProvider.
 *
 * @return The WidgetAdapter instance for the StoriesWidgetsRow.
 */
internal class StoriesWidgetsRowFactory(
    private val context: Context,
    private val row: StoriesWidgetsRowList,
) : () -> Any {

    override fun invoke(): Any {
        // prepareAdapter() runs before any adapter input is read from row, so the theme, overrides
        // and size provider below reflect the prepared row.
        row.prepareAdapter()
        return WidgetAdapter(
            widgetClickListener = WidgetClickListener(context, row),
            innerContainerLayoutSizeProvider = row.innerContainerLayoutSizeProvider(),
            widgetLayout = row.getTheme().widgetLayout,
            perItemStyleOverrides = row.getPerItemStyleOverrides(),
            widgetDrawListener = WidgetDrawListener(row)
        )
    }
}
