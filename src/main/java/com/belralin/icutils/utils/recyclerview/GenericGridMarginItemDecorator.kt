/*
 * Adds spacing around each grid item so the outer edges get the full margin and each gap between
 * neighbours is made of two halves. getItemOffsets finds the item's adapter position and
 * classifies its column with ItemPositionHorizontal and its row with ItemPositionVertical.
 * drawItemDecoration then turns those two classes into per-side offsets written into
 * RecyclerView's outRect.
 */
package com.belralin.icutils.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GenericGridMarginItemDecorator(private val marginSize: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Views with no adapter position (-1, such as ones being removed) return early and leave
        // outRect untouched.
        if (itemPosition <= -1) return

        // Any layout manager other than GridLayoutManager counts as one column, so every item is
        // ONLY horizontally and gets the full margin on both sides.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // With no adapter the item count is 0, which never exceeds the span count, so the row
        // becomes ONLY.
        val verticalPosition =
            ItemPositionVertical.fromPosition(itemPosition, spanCount, parent.adapter?.itemCount ?: 0)
        val horizontalPosition = ItemPositionHorizontal.fromPosition(itemPosition, spanCount)

        drawItemDecoration(horizontalPosition, verticalPosition, outRect)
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
        horizontal: ItemPositionHorizontal,
        vertical: ItemPositionVertical,
        outRect: Rect
    ) {
        // Inner sides get half the margin so that two neighbours together make one full gap. With
        // marginSize 10, a left-column item gets left 10 and right 5, and its neighbour adds left
        // 5. Integer division drops the remainder, so a marginSize of 11 gives inner gaps of 10.
        val left = when (horizontal) {
            ItemPositionHorizontal.LEFT, ItemPositionHorizontal.ONLY -> marginSize
            ItemPositionHorizontal.MIDDLE -> marginSize / 2
            ItemPositionHorizontal.RIGHT -> marginSize / 2
        }
        val right = when (horizontal) {
            ItemPositionHorizontal.LEFT -> marginSize / 2
            ItemPositionHorizontal.MIDDLE -> marginSize / 2
            ItemPositionHorizontal.RIGHT, ItemPositionHorizontal.ONLY -> marginSize
        }
        val top = when (vertical) {
            ItemPositionVertical.TOP, ItemPositionVertical.ONLY -> marginSize
            ItemPositionVertical.MIDDLE -> marginSize / 2
            ItemPositionVertical.BOTTOM -> marginSize / 2
        }
        val bottom = when (vertical) {
            ItemPositionVertical.TOP -> marginSize / 2
            ItemPositionVertical.MIDDLE -> marginSize / 2
            ItemPositionVertical.BOTTOM, ItemPositionVertical.ONLY -> marginSize
        }

        // outRect is changed in place because RecyclerView reads the offsets back from that same
        // object.
        copyRect(outRect, Rect(left, top, right, bottom))
    }

    private enum class ItemPositionHorizontal {
        LEFT, MIDDLE, RIGHT, ONLY;

        companion object {
            fun fromPosition(position: Int, columns: Int): ItemPositionHorizontal {
                val newPos = position % columns

                return when {
                    // Checked first because with one column newPos is always 0, which would
                    // otherwise give LEFT.
                    columns == 1 -> ONLY
                    newPos == 0 -> LEFT
                    newPos == columns - 1 -> RIGHT
                    else -> MIDDLE
                }
            }
        }
    }

    private enum class ItemPositionVertical {
        TOP, MIDDLE, BOTTOM, ONLY;

        companion object {
            /**
             * A grid that fits in one row is all ONLY. Otherwise the first row is TOP, and after
             * that any item in the last row is BOTTOM: 9 items in 3 columns makes positions
             * 6–8 BOTTOM, and 10 items in 3 columns makes only position 9 BOTTOM.
             */
            fun fromPosition(position: Int, columns: Int, totalItems: Int): ItemPositionVertical {
                return when {
                    totalItems <= columns -> ONLY
                    position < columns -> TOP
                    position >= ((totalItems - 1) / columns) * columns -> BOTTOM
                    else -> MIDDLE
                }
            }
        }
    }
}
