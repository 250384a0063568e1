/*
 * Sets each RecyclerView item's offsets from a decoration chosen by view type. Along the chosen
 * orientation, it replaces the outer edge of the first and last items with separate end-of-list
 * paddings. getItemOffsets works out the position, the last position and the view type, then picks
 * the decoration. drawItemDecoration fills outRect through copyRect, where a null override keeps
 * the decoration's own side.
 */
package org.fensatro.app.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import org.fensatro.app.R

class GenericMarginItemDecorator(
    /**
     * item margins per view type
     */
    private val decorations: Map<Int, GenericItemDecoration> = emptyMap(),
    private val defaultItemDecoration: GenericItemDecoration = GenericItemDecoration(),
    private val firstItemEndOfListPadding: Int? = null,
    private val lastItemEndOfListPadding: Int? = null,
    private val orientation: Int = RecyclerView.VERTICAL,
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Views without a layout position, reported as -1, leave outRect untouched.
        val itemPosition = parent.getChildLayoutPosition(view).takeIf { it > -1 } ?: return
        // Null when there is no adapter, so no item counts as last.
        val lastItemPosition = parent.adapter?.itemCount?.minus(1)
        // The view type comes from a tag set on the view elsewhere; a missing or non-Int tag falls
        // back to the default decoration.
        val holderViewType = view.getTag(R.id.viewTypeTag) as? Int


        val decoration = decorations[holderViewType] ?: defaultItemDecoration

        drawItemDecoration(itemPosition, lastItemPosition, outRect, decoration)
    }

    /**
     * allows copying a rect with a new value for a side while keeping the rest the same
     */
    private fun copyRect(
        outRect: Rect,
        newRect: Rect,
        leftPadding: Int? = null,
        topPadding: Int? = null,
        rightPadding: Int? = null,
        bottomPadding: Int? = null,
    ): Rect {
        // outRect is written in place, while newRect is only read.
        outRect.left = leftPadding ?: newRect.left
        outRect.top = topPadding ?: newRect.top
        outRect.right = rightPadding ?: newRect.right
        outRect.bottom = bottomPadding ?: newRect.bottom
        return outRect
    }

    private fun drawItemDecoration(
        itemPosition: Int,
        lastItemPosition: Int?,
        outRect: Rect,
        decoration: GenericItemDecoration,
    ) {
        val padding = decoration.padding
        // Example, horizontal list of 3: position 0 gets left = firstItemEndOfListPadding,
        // position 2 gets right = lastItemEndOfListPadding, and position 1 keeps all the
        // decoration's sides; a single-item list gets both.
        val leftPadding =
            if (orientation == RecyclerView.HORIZONTAL && itemPosition == 0) firstItemEndOfListPadding else null
        val rightPadding =
            if (orientation == RecyclerView.HORIZONTAL && lastItemPosition != null && itemPosition == lastItemPosition) lastItemEndOfListPadding else null
        val topPadding =
            if (orientation == RecyclerView.VERTICAL && itemPosition == 0) firstItemEndOfListPadding else null
        val bottomPadding =
            if (orientation == RecyclerView.VERTICAL && lastItemPosition != null && itemPosition == lastItemPosition) lastItemEndOfListPadding else null

        copyRect(
            outRect,
            padding,
            leftPadding,
            topPadding,
            rightPadding,
            bottomPadding
        )
    }
}
