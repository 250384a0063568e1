/*
 * Records measured thumbnail and widget sizes on a moments grid as strings. It then sends them,
 * together with the grid's thumbnail and widget types, to the grid's view model.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.widgets.grid.MomentsWidgetsGridList

internal class ThumbnailSizeUpdateLambda(private val moments: MomentsWidgetsGridList) :
    Function5<Int, Int, Float?, Int, Int, Unit> {

    override fun invoke(
        thumbnailWidth: Int,
        thumbnailHeight: Int,
        thumbnailAspectRatio: Float?,
        widgetWidth: Int,
        widgetHeight: Int
    ) {
        // Width and height are joined by an uppercase X, so 120 and 200 become "120X200".
        moments.thumbnailSize = "${thumbnailWidth}X${thumbnailHeight}"
        // A null ratio is stored as the text "null".
        moments.thumbnailAspectRatio = thumbnailAspectRatio.toString()
        moments.widgetSize = "${widgetWidth}X${widgetHeight}"

        // This call reads the fields just assigned, so the assignments must come first.
        moments.viewModel.updateSizes(
            thumbnailSize = moments.thumbnailSize,
            thumbnailAspectRatio = moments.thumbnailAspectRatio,
            thumbnailType = moments.thumbnailType,
            widgetSize = moments.widgetSize,
            widgetType = moments.widgetType
        )
    }
}
