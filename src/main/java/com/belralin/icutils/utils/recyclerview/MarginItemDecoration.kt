/*
 * Every item gets the horizontal margin on both sides and the vertical margin below. Only adapter
 * position 0 gets a top margin set here, so the gap between items is a single verticalMargin.
 */
package com.belralin.icutils.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration(
    private val verticalMargin: Int,
    private val horizontalMargin: Int,
    private val topMargin: Int = verticalMargin
) : RecyclerView.ItemDecoration() {

    /**
     * Uses one margin for both vertical and horizontal spacing.
     */
    constructor(margin: Int, topMargin: Int = margin) : this(margin, margin, topMargin)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == 0) {
            outRect.top = topMargin
        }

        outRect.left = horizontalMargin
        outRect.right = horizontalMargin
        outRect.bottom = verticalMargin
    }
}
