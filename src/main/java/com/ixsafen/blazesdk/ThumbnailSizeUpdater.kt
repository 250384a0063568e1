/*
 * Stores thumbnail and widget dimensions on the row list as strings, then reports a widget-load
 * analytics event with those values and the list's thumbnail and widget types.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.widgets.row.StoriesWidgetsRowList

/**
 * Callback that updates thumbnail/widget size-related properties
 * on the [StoriesWidgetsRowList] and tracks widget load.
 */
internal class ThumbnailSizeUpdater(
    private val list: StoriesWidgetsRowList,
) : (Int, Int, Float?, Int, Int) -> Unit {
    override fun invoke(
        thumbnailWidth: Int,
        thumbnailHeight: Int,
        aspectRatio: Float?,
        widgetWidth: Int,
        widgetHeight: Int,
    ) {
        // Sizes use an uppercase X, so 120 and 200 give "120X200".
        val initialThumbnailSize = "${thumbnailWidth}X${thumbnailHeight}"
        list.thumbnailSize = initialThumbnailSize
        // A null ratio is stored as the string "null".
        list.thumbnailAspectRatio = aspectRatio.toString()
        list.widgetSize = "${widgetWidth}X${widgetHeight}"

        list.viewModel.trackWidgetLoad(
            list.thumbnailSize,
            list.thumbnailAspectRatio,
            list.thumbnailType,
            list.widgetSize,
            list.widgetType
        )
    }
}
