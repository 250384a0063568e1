/*
 * Starts story loading for a widget the first time its view is attached to a window. It runs the
 * load in the view model's IO scope, and any error goes to the global catcher.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget

internal class WidgetAttachStateListener(
    private val view: View,
    private val widget: BlazeBaseStoryWidget
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // The listener removes itself before loading, so a later detach and reattach does not
        // trigger another load.
        this@WidgetAttachStateListener.view.removeOnAttachStateChangeListener(this)
        val viewModel = widget.viewModel
        try {
            viewModel.safeViewModelScopeIO { viewModel.loadStories() }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
    }

}
