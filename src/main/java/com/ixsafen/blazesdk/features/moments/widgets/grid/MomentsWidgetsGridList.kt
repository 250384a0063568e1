/*
 * The grid form of the base moments widget: it reports the GRID widget type and builds the two
 * adapters the base class asks for, one for loaded moments and one for skeleton placeholders, both
 * sized by the shared container size provider.
 */
package com.ixsafen.blazesdk.features.moments.widgets.grid

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.blazesdk.SkeletonGridAdapter
import com.ixsafen.blazesdk.MomentsGridAdapter
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget

/** The moments widget as a grid of the theme's columns. */
internal class MomentsWidgetsGridList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BlazeBaseMomentsWidget(context, attrs) {
    override val widgetType = WidgetType.GRID

    /**
     * The adapter gets the view model's per-item style overrides together with the base widget's
     * click and draw callbacks.
     */
    override fun createAdapter(onWidgetClicked: (MomentsModel) -> Unit) =
        MomentsGridAdapter(containerSizeProvider, widgetLayout, viewModel.perItemStyleOverrides, onWidgetClicked, onWidgetDrew)

    override fun createSkeletonAdapter() = SkeletonGridAdapter(containerSizeProvider)
}
