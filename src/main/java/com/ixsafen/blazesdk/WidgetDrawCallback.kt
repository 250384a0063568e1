/*
 * Runnable that reports a finished widget draw to the widget's onWidgetDrew callback, passing both
 * captured counters, the ratio and the size of the enclosing RecyclerView.
 */
package com.ixsafen.blazesdk

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixsafen.blazesdk.features.widgets.WidgetItemCustomView

import kotlin.jvm.internal.Ref

internal class WidgetDrawCallback(
    holder: View,
    private val widget: WidgetItemCustomView,
    private val writer: Ref.IntRef,
    private val reader: Ref.IntRef,
    private val ratio: Float?
) : Runnable {
    override fun run() {
        // Checks the widget's grandparent: the callback fires only when it is a RecyclerView that
        // already has nonzero width and height, and otherwise the run does nothing.
        val parentView = widget.parent?.parent
        if (parentView is RecyclerView && parentView.width != 0 && parentView.height != 0) {
            val callback = widget.onWidgetDrew
            if (callback != null) {
                // The counters are read when this runs, not when the callback was built, so later
                // changes to the refs are included.
                callback(writer.element, reader.element, ratio, parentView.width, parentView.height)
            }
        }
    }
}
