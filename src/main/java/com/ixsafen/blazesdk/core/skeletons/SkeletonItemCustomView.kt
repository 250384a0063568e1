/*
 * Builds a placeholder that stacks a grey thumbnail above a grey title line, both starting at 72
 * dp wide. bind resizes the two views to the item width for the given widget layout. It then
 * derives the thumbnail's height from the image ratio, rounds the thumbnail's corners and lays the
 * shimmer drawable over it. One shimmer drawable is created per view and reused on every bind.
 */
package com.ixsafen.blazesdk.core.skeletons

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.OverlayStyleConfig
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.ShimmerDrawable
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeViewType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import com.ixsafen.blazesdk.itemWidth

/**
 * A widget item's placeholder while the widget loads: a grey thumbnail of the item's size and
 * shape and a grey title line, with a shimmer over the thumbnail.
 */
internal class SkeletonItemCustomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val image = View(context)
    val titleLine = View(context)
    val shimmer = ShimmerDrawable().apply {
        config = OverlayStyleConfig()
        setupAnimator()
    }

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(dp(72), dp(72)))
        addView(titleLine, LayoutParams(dp(72), dp(12)).apply { topMargin = dp(6) })
    }

    /**
     * Converts dp to pixels and truncates the result; for example, 72 dp at density 2.75 gives 198
     * px.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    fun bind(containerSizeProvider: ContainerSizeProvider, viewType: BlazeViewType, widgetLayout: BlazeWidgetLayout) {
        val image = widgetLayout.widgetItemAppearance.image
        val width = containerSizeProvider.itemWidth(viewType, widgetLayout, dp(72))
        val gray = ContextCompat.getColor(context, R.color.blaze_gray)
        // init added both views with LinearLayout params, so the cast holds and the existing
        // params are edited in place.
        this.image.layoutParams = (this.image.layoutParams as LayoutParams).apply {
            this.width = width
            // The height is the width divided by the ratio, and a non-positive ratio counts as 1.
            // For example, width 300 with ratio 0.75 gives 400, and with ratio 0 gives 300.
            height = (width / (image.ratio.takeIf { it > 0f } ?: 1f)).toInt()
        }
        this.image.background = GradientDrawable().apply {
            setColor(gray)
            cornerRadius = image.cornerRadius.toFloat()
        }
        this.image.foreground = shimmer
        // The title line takes the same width and keeps its 12 dp height and 6 dp top margin.
        titleLine.layoutParams = (titleLine.layoutParams as LayoutParams).apply { this.width = width }
        titleLine.setBackgroundColor(gray)
    }
}
