/*
 * The row form of the base moments widget: it reports the ROW widget type and builds the row
 * adapter for loaded moments and the row skeleton adapter for placeholders, both sized by the
 * shared container size provider.
 */
package com.ixsafen.blazesdk.features.moments.widgets.row

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.blazesdk.SkeletonRowAdapter
import com.ixsafen.blazesdk.WidgetRowAdapter
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget

/** The moments widget as a horizontal row. */
internal class MomentsWidgetsRowList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BlazeBaseMomentsWidget(context, attrs) {
    override val widgetType = WidgetType.ROW

    /**
     * The adapter gets the view model's per-item style overrides together with the base widget's
     * click and draw callbacks.
     */
    override fun createAdapter(onWidgetClicked: (MomentsModel) -> Unit) =
        WidgetRowAdapter(containerSizeProvider, widgetLayout, viewModel.perItemStyleOverrides, onWidgetClicked, onWidgetDrew)

    override fun createSkeletonAdapter() = SkeletonRowAdapter(containerSizeProvider)
}
