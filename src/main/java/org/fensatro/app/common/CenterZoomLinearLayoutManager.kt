package org.fensatro.app.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * LinearLayoutManager enabling scaling (zooming) of child views depending on their distance to the
 * center of the parent view
 *
 * (shrink distance and compression factor can optionally be tweaked)
 */
class CenterZoomLinearLayoutManager(
    context: Context,
    private val shrinkDistance: Float = 6f,
    private val shrinkAmount: Float = 0.35f
) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * Scales once layout finishes, so children are sized correctly before any scroll happens.
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Orientation can be changed after construction; when it is not horizontal, no horizontal
        // scroll is consumed.
        return if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            // Rescales on every scroll step so the scale follows each child's new position.
            scaleChildren()
            scrolled
        } else {
            0
        }
    }

    private fun scaleChildren() {
        // Example: width 1000 gives center 500 and, with the default shrinkDistance 6,
        // maxShrinkDistance 3000.
        val containerCenter = width / 2f
        val maxShrinkDistance = shrinkDistance * containerCenter

        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            // child center = sum of position of left & right bounds / 2
            val childCenter = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f
            val childShrinkDistance = abs(containerCenter - childCenter)
            val childClampedShrinkDistance = min(maxShrinkDistance, childShrinkDistance)
            // Ranges from 1 at the center down to 1 - shrinkAmount at maxShrinkDistance or beyond.
            // A child centered at 0 in the example gives 1 - 0.35 * 500 / 3000 ≈ 0.94.
            val s = 1f - (shrinkAmount * childClampedShrinkDistance) / maxShrinkDistance
            child.scaleY = s
        }
    }
}
