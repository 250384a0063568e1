/*
 * Takes thumbnail and widget measurements through a five-argument callback, stores them as strings
 * on the grid widget, then passes those values to the widget's view model.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.widgets.grid.StoriesWidgetsGridList

internal class GridThumbnailSizeHandler(val widget: StoriesWidgetsGridList) : Function5<Int, Int, Float?, Int, Int, Unit> {
    override fun invoke(width: Int, height: Int, aspectRatio: Float?, widgetWidth: Int, widgetHeight: Int) {
        // Sizes are stored as width, "X", height, so 320 and 180 become "320X180".
        val size = "${width}X$height"
        widget.thumbnailSize = size
        widget.thumbnailAspectRatio = "$aspectRatio"
        widget.widgetSize = "${widgetWidth}X$widgetHeight"
        widget.viewModel.updateWidgetSize(
            thumbnailSize = widget.thumbnailSize,
            thumbnailAspectRatio = widget.thumbnailAspectRatio,
            thumbnailType = widget.thumbnailType,
            widgetSize = widget.widgetSize,
            widgetType = widget.widgetType,
        )
    }
}
