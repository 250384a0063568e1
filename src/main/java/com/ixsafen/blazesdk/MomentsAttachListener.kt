package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget

/**
 * Reloads the widget's data when the view first attaches to a window; later attachments
 * change nothing.
 */
internal class MomentsAttachListener(
    private val view: View,
    private val widget: BlazeBaseMomentsWidget,
    private val isSilentRefresh: Boolean
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(attachedView: View) {
        // Runs only once: stop listening, then reload
        view.removeOnAttachStateChangeListener(this)

        widget.viewModel.notifyStateChanged(isSilentRefresh)
    }

    override fun onViewDetachedFromWindow(detachedView: View) {
        // no.op
    }
}
