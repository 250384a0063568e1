/*
 * One-shot attach listener that, once the view reaches a window, builds per-item style overrides
 * for the widget, pushes them into the widget's view model and reloads the widget when refresh is
 * set.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.features.widgets.shared.BlazeBaseWidget

internal class StyleOverridesAttachListener(
    private val view: BlazeBaseWidget,
    private val widget: BlazeBaseWidget,
    private val styleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>?,
    private val refresh: Boolean
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Removing itself first makes this run once, even if the view is attached again.
        view.removeOnAttachStateChangeListener(this)

        val viewModel = widget.viewModel
        val newOverrides = widget.buildPerItemStyleOverrides(styleOverrides)
        viewModel.updatePerItemStyleOverrides(newOverrides)

        if (refresh) {
            widget.reloadWidget()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
