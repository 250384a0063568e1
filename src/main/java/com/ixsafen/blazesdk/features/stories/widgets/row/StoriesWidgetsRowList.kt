/*
 * Row form of the stories widget. It gives the base widget its row adapters and its row widget
 * type.
 */
package com.ixsafen.blazesdk.features.stories.widgets.row

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.blazesdk.SkeletonRowAdapter
import com.ixsafen.blazesdk.ThumbnailSizeUpdater
import com.ixsafen.blazesdk.WidgetAdapter
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget

/** The stories widget as a horizontal row. */
internal class StoriesWidgetsRowList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BlazeBaseStoryWidget(context, attrs) {
    init {
        // Each drawn item reports the thumbnail and widget sizes the widget's analytics carry.
        onWidgetDrew = ThumbnailSizeUpdater(this)
    }

    /**
     * The type this widget reports for itself. The grid variant reports GRID.
     */
    override val widgetType = WidgetType.ROW

    /**
     * Builds the items adapter and hands it the layout, the per-item style overrides, the click
     * handler and the onWidgetDrew callback set in init.
     */
    override fun createAdapter(onWidgetClicked: (StoryModel) -> Unit) =
        WidgetAdapter(containerSizeProvider, widgetLayout, viewModel.perItemStyleOverrides, onWidgetClicked, onWidgetDrew)

    /**
     * Skeleton adapter for the row, sized by the same containerSizeProvider as the real adapter.
     */
    override fun createSkeletonAdapter() = SkeletonRowAdapter(containerSizeProvider)
}
