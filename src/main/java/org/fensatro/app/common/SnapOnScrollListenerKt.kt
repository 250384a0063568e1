/*
 * Attaches a snap helper to the RecyclerView and registers a SnapOnScrollListener built from the
 * same helper, listener and behavior, notifying on idle scroll by default.
 */
@file:JvmName("SnapOnScrollListenerKt")

package org.fensatro.app.common

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    onSnapPositionChangeListener: OnSnapPositionChangeListener,
    behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE
) {
    snapHelper.attachToRecyclerView(this)
    this.addOnScrollListener(
        SnapOnScrollListener(snapHelper, onSnapPositionChangeListener, behavior)
    )
}
