/*
 * Lays out a scrolling view under an AppBarLayout the same way as its parent behavior. It then
 * pads the view's bottom by how far the app bar can still collapse.
 */
package com.cysanix.fs.leaderboard.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FixedFooterBehavior(context: Context, attributeSet: AttributeSet): AppBarLayout.ScrollingViewBehavior(context, attributeSet)  {

    private var appBarLayout: AppBarLayout? = null

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (appBarLayout == null) {
            appBarLayout = dependency as AppBarLayout?
        }
        val changed = super.onDependentViewChanged(parent, child, dependency)

        val bottomPadding = calculateBottomPadding(appBarLayout)
        // Padding is the scroll range plus the bar's top. With a range of 200, a top of 0 gives
        // 200 and a top of -150 gives 50. A new layout is requested only when that number changes.
        val bottomPaddingChanged = (bottomPadding != child.paddingBottom)
        if (bottomPaddingChanged) {
            child.setPadding(
                child.paddingLeft,
                child.paddingTop,
                child.paddingRight,
                bottomPadding
            )
            child.requestLayout()
        }

        return bottomPaddingChanged || changed
    }

    private fun calculateBottomPadding(appBarLayout: AppBarLayout?): Int {
        return (appBarLayout?.totalScrollRange ?: 0) + (appBarLayout?.top ?: 0)
    }
}
