/*
 * Defers a story widget's data load until the given view is attached to a window. It then loads
 * the stored source type with the stored refresh flag.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType

internal class DataLoadAttachListener(
    private val view: View,
    private val widget: BlazeBaseStoryWidget,
    private val type: BlazeDataSourceType,
    private val shouldRefresh: Boolean
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Unregisters itself before loading so the load runs only once, even if the view is
        // detached and attached again.
        this.view.removeOnAttachStateChangeListener(this)
        widget.viewModel.loadData(
            type = type,
            shouldRefresh = shouldRefresh
        )
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
