package com.ixsafen.blazesdk.features.stories.widgets.grid

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.stories.widgets.StoriesWidgetList

/** The stories widget as a grid of the theme.s columns. */
internal class StoriesWidgetsGridList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : StoriesWidgetList(context, attrs) {
    override val widgetType = WidgetType.GRID
}
