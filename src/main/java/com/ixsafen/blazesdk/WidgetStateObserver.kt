package com.ixsafen.blazesdk

import androidx.lifecycle.Observer
import com.ixsafen.blazesdk.features.widgets.shared.BlazeBaseWidget

/**
 * A class that observes the widget's state and updates the UI accordingly.
 *
 * @property widget The widget associated with this observer.
 */

internal class WidgetStateObserver(
    private val widget: BlazeBaseWidget
) : Observer<WidgetState> {
    /**
     * Handles widget state changes and updates the UI accordingly.
     *
     * @param t The current state of the widget.
     */
    override fun onChanged(t: WidgetState) {
        // ZeroValueResult leaves the UI unchanged. Loaded items are handed over as a new mutable
        // list, not the state's own list.
        when (t) {
            is LoadingState -> widget.showLoading()
            is Loaded -> widget.setItems(t.items.toMutableList())
            is BlazeErrorState -> widget.showError(t.error)
            is ZeroValueResult -> Unit
        }
    }
}
