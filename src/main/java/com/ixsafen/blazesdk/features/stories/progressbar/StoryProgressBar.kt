package com.ixsafen.blazesdk.features.stories.progressbar

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixsafen.blazesdk.StoryProgressBarView
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerProgressBar

/**
 * The row of page bars over a story: one [StoryProgressBarView] per page, in page order, with
 * [currentIndex] the page being played.
 */
internal class StoryProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val progressBars: MutableList<StoryProgressBarView> = mutableListOf()

    /** The same bars, under the name the adapter reads. */
    val bars: List<StoryProgressBarView> get() = progressBars

    var currentIndex: Int = 0

    init {
        orientation = HORIZONTAL
    }

    /** Appends one bar of equal width, coloured from [theme]. */
    fun addProgressBar(theme: StoryPlayerProgressBar?) {
        val bar = StoryProgressBarView(context)
        bar.setProgressBarColors(theme)
        addView(bar, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        progressBars.add(bar)
    }

    /** Makes [index] the current page: the bars before it are full, it and the ones after empty. */
    fun setCurrentProgressbar(index: Int) {
        currentIndex = index
        progressBars.forEachIndexed { i, bar -> bar.progressPercentage = if (i < index) 100 else 0 }
    }
}
