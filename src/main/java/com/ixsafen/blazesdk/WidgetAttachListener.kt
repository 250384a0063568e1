/*
 * A one-shot listener. On the first attach it unregisters itself, then tells the widget's view
 * model about the attach and passes refreshOnAttach along.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget

internal class WidgetAttachListener constructor(
    private val view: View,
    private val widget: BlazeBaseStoryWidget,
    private val refreshOnAttach: Boolean,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Removing the listener first stops later re-attaches from calling onWidgetAttached again.
        this.view.removeOnAttachStateChangeListener(this)
        this.widget.viewModel.onWidgetAttached(this.refreshOnAttach)
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
