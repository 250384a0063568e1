/*
 * Gives each item of a linear list per-side padding chosen by its adapter view type, falling back
 * to a default. getItemOffsets looks up the decoration and the last position. drawItemDecoration
 * then copies the padding into outRect, replacing the leading side of the first item and the
 * trailing side of the last item when an end-of-list value is given.
 */
package com.belralin.icutils.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GenericMarginItemDecorator(private val decorations: Map<Int, GenericItemDecoration> = mapOf(),
    private val defaultItemDecoration: GenericItemDecoration = GenericItemDecoration(),
    private val firstItemEndOfListPadding: Int? = null,
    private val lastItemEndOfListPadding: Int? = null,
    private val orientation: Int = LinearLayoutManager.VERTICAL
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Items without an adapter position (-1) get no offsets from this decorator.
        if (itemPosition <= -1) return

        // This is null when no adapter is set, and null never equals an Int position, so no item
        // then takes the last-item branch.
        val lastItemPosition = parent.adapter?.itemCount?.minus(1)

        // A view type missing from the map, or a null key when there is no adapter, falls back to
        // defaultItemDecoration.
        val decoration = decorations[parent.adapter?.getItemViewType(itemPosition)]
            ?: defaultItemDecoration
        drawItemDecoration(itemPosition, lastItemPosition, outRect, decoration)
    }

    private fun copyRect(
        outRect: Rect,
        newRect: Rect,
        leftPadding: Int? = null,
        topPadding: Int? = null,
        rightPadding: Int? = null,
        bottomPadding: Int? = null
    ): Rect {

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
        decoration: GenericItemDecoration
    ) {
        // Any orientation other than HORIZONTAL is handled as vertical. A null end-of-list value
        // keeps the decoration's own side. In a one-item list, position 0 matches first, so only
        // the leading override applies.
        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> when (itemPosition) {
                0 -> copyRect(outRect, decoration.padding, leftPadding = firstItemEndOfListPadding)
                lastItemPosition ->
                    copyRect(outRect, decoration.padding, rightPadding = lastItemEndOfListPadding)
                else -> copyRect(outRect, decoration.padding)
            }
            else -> when (itemPosition) {
                0 -> copyRect(outRect, decoration.padding, topPadding = firstItemEndOfListPadding)
                lastItemPosition ->
                    copyRect(outRect, decoration.padding, bottomPadding = lastItemEndOfListPadding)
                else -> copyRect(outRect, decoration.padding)
            }
        }
    }
}
