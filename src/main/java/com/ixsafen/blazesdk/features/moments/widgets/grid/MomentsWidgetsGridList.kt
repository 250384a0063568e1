package com.ixsafen.blazesdk.features.moments.widgets.grid

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.moments.widgets.MomentsWidgetList

/** The moments widget as a grid of the theme.s columns. */
internal class MomentsWidgetsGridList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MomentsWidgetList(context, attrs) {
    override val widgetType = WidgetType.GRID
}
