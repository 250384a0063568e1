package com.cysanix.fanscore2.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * A `ScrollingViewBehavior` that keeps the bottom padding of the content in step
 * with the app bar's scroll range and offset.
 */
class FixedFooterBehavior(context: Context, attributeSet: AttributeSet) :
    AppBarLayout.ScrollingViewBehavior(context, attributeSet) {

    private var appBarLayout: AppBarLayout? = null

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // ScrollingViewBehavior only depends on an AppBarLayout, so the cast holds. The first one
        // seen is kept for every later change.
        if (appBarLayout == null) appBarLayout = (dependency as AppBarLayout)
        val dependencyChanged = super.onDependentViewChanged(parent, child, dependency)

        // Padding equals scroll range plus top. With a 200px range, an expanded bar (top 0) gives
        // 200 and a fully collapsed one (top -200) gives 0.
        val paddingBottom = calculateBottomPadding(appBarLayout)
        // Layout is only requested when the padding actually changes, which avoids a relayout on
        // every scroll step.
        val shouldUpdate = paddingBottom != child.paddingBottom

        if (shouldUpdate) {
            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, paddingBottom)
            child.requestLayout()
        }

        return dependencyChanged || shouldUpdate
    }

    /**
     * Calculate the new padding for the bottom.
     *
     * @param dependency the [AppBarLayout] to watch for translation changes.
     */
    private fun calculateBottomPadding(dependency: AppBarLayout?): Int =
        (dependency?.totalScrollRange ?: 0) + (dependency?.top ?: 0)
}
