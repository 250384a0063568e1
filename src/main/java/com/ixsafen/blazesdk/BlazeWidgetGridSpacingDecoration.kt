/*
 * Adds spacing between grid items in a RecyclerView by splitting each horizontal and vertical gap
 * in half between the two neighbouring items, so the outer edges keep their existing offsets. Each
 * item's column and row come from its adapter position and the configured column count.
 */
package com.ixsafen.blazesdk

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import kotlin.math.ceil

internal class BlazeWidgetGridSpacingDecoration(
    private val widgetLayout: BlazeWidgetLayout
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        try {
            // For example, with 3 columns, position 7 lies in column 1 and row 2.
            val currentColumn = parent.getChildAdapterPosition(view) % widgetLayout.columns
            val currentRow = parent.getChildAdapterPosition(view) / widgetLayout.columns

            // In right-to-left layouts the first column sits on the right, so the edge that is
            // left unchanged is mirrored.
            if (parent.isRtlLayout()) {
                outRect.right =
                    if (currentColumn == 0) {
                        outRect.right
                    } else {
                        // Each side of a gap gets half: a spacing of 10 gives 5 + 5 between
                        // neighbours, and an odd spacing loses one pixel to integer division.
                        widgetLayout.horizontalItemsSpacing / 2
                    }

                outRect.left =
                    if (currentColumn == widgetLayout.columns - 1) {
                        outRect.left
                    } else {
                        widgetLayout.horizontalItemsSpacing / 2
                    }
            } else {
                outRect.left =
                    if (currentColumn == 0) {
                        outRect.left
                    } else {
                        widgetLayout.horizontalItemsSpacing / 2
                    }

                outRect.right =
                    if (currentColumn == widgetLayout.columns - 1) {
                        outRect.right
                    } else {
                        widgetLayout.horizontalItemsSpacing / 2
                    }
            }

            if (currentRow == 0) {
                // First row: spacing below only
                outRect.bottom = widgetLayout.verticalItemsSpacing / 2
                return
            }

            // The last row index is ceil(itemCount / columns) - 1, so 7 items in 3 columns give
            // rows 0 to 2, and without an adapter it is 0. Row 0 is checked first, so a one-row
            // grid gets bottom spacing only.
            if (currentRow ==
                (parent.adapter?.let {
                    ceil(it.itemCount.toDouble() / widgetLayout.columns).toInt() - 1
                }
                    ?: 0)
            ) {
                // Last row: spacing above only
                outRect.top = widgetLayout.verticalItemsSpacing / 2
                return
            }

            // Any other row vertical spacing on top and on bottom
            outRect.bottom = widgetLayout.verticalItemsSpacing / 2
            outRect.top = widgetLayout.verticalItemsSpacing / 2
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }
}
