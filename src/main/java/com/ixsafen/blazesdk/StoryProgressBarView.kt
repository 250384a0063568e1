/*
 * Draws a single story progress segment, a layout that inflates and attaches one progress bar.
 * progressPercentage reads and sets the bar's progress directly, without animation.
 * setProgressBarColors styles the bar from a theme entry.
 */
package com.ixsafen.blazesdk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerProgressBar

import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
internal class StoryProgressBarView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var progressPercentage: Int
        get() = binding.progressBar.progress
        set(value) {
            // Passing false sets the value at once instead of animating it.
            binding.progressBar.setProgressCompat(value, false)
        }

    private val binding =
        CustomSingleProgressbarBinding
            .inflate(LayoutInflater.from(context), this, true)

    /**
     * With a null theme entry, the progress is white on a gray background.
     */
    fun setProgressBarColors(progressBar: StoryPlayerProgressBar?) {
        with(binding.progressBar) {
            // Set progress bar's active-portion color
            setIndicatorColor(progressBar?.progressColor ?: Color.WHITE)

            // Set progress bar's background color
            val backgroundColor = progressBar?.backgroundColor ?: Color.GRAY
            // The track background is a fill in the background color with a transparent border and
            // a 16 dp corner radius, matching the track radius below.
            background =
                ShapeUtils.drawBorderShape(
                    backgroundColor,
                    Color.TRANSPARENT,
                    context.applyDisplayDensity(16f),
                )

            // Corner radius of the track
            val cornersRound = context.applyDisplayDensity(16f).roundToInt()
            trackCornerRadius = cornersRound

            // Set progress bar's height
            val spacingStartAndEnd = context.applyDisplayDensity(4f).roundToInt()
            // Sets a thickness of 4 dp, converted to pixels and rounded.
            trackThickness = spacingStartAndEnd
        }
    }
}
