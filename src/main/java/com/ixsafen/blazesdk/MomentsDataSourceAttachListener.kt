package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType

/** Applies a data source change made while the widget was detached, once it first attaches. */
internal class MomentsDataSourceAttachListener(
    private val view: View,
    private val widget: BlazeBaseMomentsWidget,
    private val dataSourceType: BlazeDataSourceType,
    private val isSilentRefresh: Boolean,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(attachedView: View) {
        view.removeOnAttachStateChangeListener(this)
        widget.viewModel.changeDataSource(dataSourceType, isSilentRefresh)
    }

    override fun onViewDetachedFromWindow(detachedView: View) = Unit
}
