/*
 * Helpers for Material views: uniform text auto-sizing on an extended button, and a listener
 * keeping a TabLayout's selected tab label bold.
 */
package com.belralin.icutils.utils

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout

/**
 * Sizes are pixels, stepping one pixel from minSize to maxSize.
 */
fun ExtendedFloatingActionButton.autoSizeText(minSize: Int, maxSize: Int) =
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
        this,
        minSize,
        maxSize,
        1,
        TypedValue.COMPLEX_UNIT_PX
    )

fun TabLayout.boldSelectedTab() {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            boldTab(this@boldSelectedTab, tab.position, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            boldTab(this@boldSelectedTab, tab.position, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            boldTab(this@boldSelectedTab, tab.position, true)
        }
    })
    // The listener only sees later changes, so the current tab is bolded now.
    boldTab(this, selectedTabPosition, true)
}

/**
 * The label is the second child of the index-th child of the layout's first child; a missing or
 * mismatched view makes this a no-op.
 */
private fun boldTab(tabLayout: TabLayout, index: Int, bold: Boolean) {
    (tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(index)
        ?.let { it as? LinearLayout }
        ?.getChildAt(1)
        ?.let { it as? TextView }
        ?.also { textView ->
            textView.bold { bold }
        }
}
