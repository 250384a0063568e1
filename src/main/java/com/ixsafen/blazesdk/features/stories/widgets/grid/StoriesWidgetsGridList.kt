package com.ixsafen.blazesdk.features.stories.widgets.grid

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.blazesdk.SkeletonGridAdapter
import com.ixsafen.blazesdk.GridThumbnailSizeHandler
import com.ixsafen.blazesdk.StoriesGridAdapter
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget

/** The stories widget as a grid of the theme's columns. */
internal class StoriesWidgetsGridList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BlazeBaseStoryWidget(context, attrs) {
    init {
        // Each drawn item reports the thumbnail and widget sizes the widget's analytics carry.
        onWidgetDrew = GridThumbnailSizeHandler(this)
    }

    override val widgetType = WidgetType.GRID

    override fun createAdapter(onWidgetClicked: (StoryModel) -> Unit) =
        StoriesGridAdapter(containerSizeProvider, widgetLayout, viewModel.perItemStyleOverrides, onWidgetClicked, onWidgetDrew)

    override fun createSkeletonAdapter() = SkeletonGridAdapter(containerSizeProvider)
}
