/*
 * Runs the widget's attach handling once: on the first attach to a window it unregisters itself,
 * then calls handleViewAttached, and detaches are ignored.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget

internal class MomentsUpdateUiAttachListener(val view: View, val widget: BlazeBaseMomentsWidget) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        widget.handleViewAttached()
    }

    override fun onViewDetachedFromWindow(view: View) {
        // No-op
    }
}
