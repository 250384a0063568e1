/*
 * Makes a RecyclerView snap so the chosen item's decorated start edge lines up with the list's
 * padded start, where the parent LinearSnapHelper would centre it. findSnapView picks the attached
 * child whose start lies closest to that edge. calculateDistanceToFinalSnap then returns how far
 * to scroll to bring that child there. Both measure through distanceToStart, so the pick and the
 * scroll agree.
 */
package com.belralin.icutils.utils.recyclerview

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the item nearest the start edge of the list to that edge, instead of centring it.
 */
class CustomSnapHelper : LinearSnapHelper() {

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)
        // Each axis is filled only when the layout manager scrolls on it; the other entry stays 0,
        // so there is no movement on that axis.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, OrientationHelper.createHorizontalHelper(layoutManager))
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, OrientationHelper.createVerticalHelper(layoutManager))
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // A layout manager that scrolls horizontally is measured horizontally; any other one is
        // measured vertically.
        val helper = if (layoutManager.canScrollHorizontally()) {
            OrientationHelper.createHorizontalHelper(layoutManager)
        } else {
            OrientationHelper.createVerticalHelper(layoutManager)
        }
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        // Only attached children are scanned, and with none the result is null, so no snap
        // happens. Example: starts at -40 and 120 give distances 40 and 120, so the first child
        // wins. The strict comparison keeps the earlier child on a tie.
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val distance = Math.abs(distanceToStart(child, helper))
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }

    /**
     * Positive when the view begins after the padded start and negative when it is partly scrolled
     * past it. Example: a decorated start of 30 with 16 padding gives 14, a scroll of 14.
     */
    private fun distanceToStart(view: View, helper: OrientationHelper): Int =
        helper.getDecoratedStart(view) - helper.startAfterPadding
}
