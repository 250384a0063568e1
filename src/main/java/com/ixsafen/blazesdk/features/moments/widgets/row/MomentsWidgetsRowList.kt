package com.ixsafen.blazesdk.features.moments.widgets.row

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.moments.widgets.MomentsWidgetList

/** The moments widget as a horizontal row. */
internal class MomentsWidgetsRowList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MomentsWidgetList(context, attrs) {
    override val widgetType = WidgetType.ROW
}
