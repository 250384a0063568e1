/*
 * One-shot listener: on the first attach it unregisters itself from the view and then tells the
 * widget it was attached; detaches are ignored.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget

internal class ViewAttachListener(
    private val view: View,
    private val widget: BlazeBaseStoryWidget
) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) {
        // Do nothing.
    }

    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        widget.onWidgetAttached()
    }
}
