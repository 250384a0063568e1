/*
 * One-shot attach listener: on first attach it unregisters itself, then clears the widget view
 * model's cached entry in the background.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget

internal class MomentsDeleteDataAttachListener(
    private val attachedView: View,
    private val widget: BlazeBaseMomentsWidget
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Removing itself first means later re-attaches never clear the cache again.
        attachedView.removeOnAttachStateChangeListener(this)
        val viewModel = widget.viewModel
        // Any failure is passed to the SDK-wide catcher instead of crashing.
        try {
            viewModel.safeViewModelScopeIO {
                viewModel.clearCachedEntry()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        // NO-OP
    }
}
