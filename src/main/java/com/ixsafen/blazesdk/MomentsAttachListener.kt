/*
 * Defers setting a moments widget's autoplay until the view is first attached to a window, then
 * unregisters itself, so later attach cycles leave autoplay untouched.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget

internal class MomentsAttachListener(
    private val view: View,
    private val widget: BlazeBaseMomentsWidget,
    private val autoPlay: Boolean
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(attachedView: View) {
        // Runs only once: stop listening, then apply the autoplay setting
        view.removeOnAttachStateChangeListener(this)

        widget.viewModel.setAutoPlay(autoPlay)
    }

    override fun onViewDetachedFromWindow(detachedView: View) {
        // no.op
    }
}
