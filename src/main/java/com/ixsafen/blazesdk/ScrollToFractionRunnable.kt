/*
 * Scrolls a text view so that a given fraction of its overflowing text height lies above the
 * viewport.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.core.ui.BlazeExpandableAndScrollableTextView
import kotlin.math.max

internal class ScrollToFractionRunnable(
    v: View,
    private val textView: BlazeExpandableAndScrollableTextView,
    private val scrollFraction: Float
) : Runnable {
    override fun run() {
        tryOrLog {
            // Nothing happens while the text view has no layout yet.
            textView.layout?.let { layout ->
                val scrollableHeight = layout.height - textView.height
                // Example: layout height 500, view height 200 and fraction 0.5 give 150. Text
                // shorter than the view gives 0.
                val scrollPosition =
                    (scrollFraction * max(0, scrollableHeight)).toInt()

                textView.scrollTo(0, scrollPosition)
            }
        }
    }
}
