package com.ixsafen.blazesdk.features.stories.widgets.row

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.blazesdk.SkeletonRowAdapter
import com.ixsafen.blazesdk.WidgetAdapter
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.widgets.StoriesWidgetList

/** The stories widget as a horizontal row. */
internal class StoriesWidgetsRowList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : StoriesWidgetList(context, attrs) {
    override val widgetType = WidgetType.ROW

    override fun createAdapter(onWidgetClicked: (StoryModel) -> Unit) =
        WidgetAdapter(containerSizeProvider, widgetLayout, viewModel.perItemStyleOverrides, onWidgetClicked, onWidgetDrew)

    override fun createSkeletonAdapter() = SkeletonRowAdapter(containerSizeProvider)
}
