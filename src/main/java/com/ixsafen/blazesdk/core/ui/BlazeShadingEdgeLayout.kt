package com.ixsafen.blazesdk.core.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds a scrolling text and fades its top and bottom edges into the player. */
internal class BlazeShadingEdgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    init {
        isVerticalFadingEdgeEnabled = true
        setFadingEdgeLength((24 * resources.displayMetrics.density).toInt())
    }
}
