package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget

/** Plays the widget once it first attaches, for a play asked while it was detached. */
internal class MomentsPlayAttachListener(
    private val view: View,
    private val widget: BlazeBaseMomentsWidget,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(attachedView: View) {
        view.removeOnAttachStateChangeListener(this)
        widget.play()
    }

    override fun onViewDetachedFromWindow(detachedView: View) = Unit
}
