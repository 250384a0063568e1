/*
 * Lays out items in a horizontal row that snaps the nearest item to the center, shrinks items by
 * their distance from the middle, and reports which item is centered. Scaling is applied again
 * after every layout pass and every horizontal scroll. When scrolling stops, the child closest to
 * the center is found and its layout position is passed to callback. The snap helper and the
 * stored RecyclerView are set up when the manager is attached to a window.
 */
package org.fensatro.app.common

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sqrt

class SliderLayoutManager(
    context: Context
) : LinearLayoutManager(context) {

    /**
     * Set in onAttachedToWindow and null until then, so an idle scroll state before attachment
     * finds no children.
     */
    private var recyclerView: RecyclerView? = null

    private val snapHelper = LinearSnapHelper()

    var callback: OnItemSelectedListener? = null

    init {
        this.orientation = RecyclerView.HORIZONTAL
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        this.recyclerView = view
        snapHelper.attachToRecyclerView(view)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        scaleDownView()
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ) = when (orientation) {
        // Scaling runs only after the parent has moved the children, so it reflects their new
        // positions; any other orientation consumes no scroll.
        HORIZONTAL -> super.scrollHorizontallyBy(dx, recycler, state).also { scaleDownView() }
        else -> 0
    }

    // Shrinks each child the further its center is from the horizontal middle
    private fun scaleDownView() {
        val midPoint = width / 2f

        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue

            val childMidPoint = (getDecoratedLeft(child) + getDecoratedRight(child)) * 0.5f
            val distanceRatio = (Math.abs(midPoint - childMidPoint) / width)
            // Example: in a 400px-wide list, a child centered 100px off the middle gives ratio
            // 0.25, sqrt 0.5 and scale 0.75, while a centered child keeps scale 1.
            val childScale = 1f - sqrt(distanceRatio) * 0.5f

            // A negative scale needs a center more than four widths from the middle; in that case
            // the view keeps its previous scale.
            if (childScale in 0f..1f) {
                child.scaleX = childScale
                child.scaleY = childScale
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)

        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Starting from the full width means a child must be closer than that to be picked,
            // and on ties the first child seen wins.
            var minDistance = recyclerView?.width ?: 0
            var selectedPosition = RecyclerView.NO_POSITION

            val recyclerViewCenterX = getRecyclerViewCenterX()
            val childCount = recyclerView?.childCount ?: 0

            for (i in 0 until childCount) {
                val child = recyclerView?.getChildAt(i) ?: return
                val childCenterX = child.x + child.width / 2f

                val newDistance = abs(childCenterX.toInt() - recyclerViewCenterX)

                if (newDistance < minDistance) {
                    minDistance = newDistance
                    selectedPosition = recyclerView?.getChildLayoutPosition(child) ?: RecyclerView.NO_POSITION
                }
            }

            if (selectedPosition != RecyclerView.NO_POSITION) {
                callback?.onItemSelected(selectedPosition)
            }
        }
    }

    private fun getRecyclerViewCenterX(): Int {
        return this.width / 2
    }

    interface OnItemSelectedListener {
        fun onItemSelected(layoutPosition: Int)
    }
}
