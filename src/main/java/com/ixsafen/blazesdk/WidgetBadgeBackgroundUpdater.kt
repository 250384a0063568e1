/*
 * Styles a widget item's badge when run as a Runnable. If a background image is set, it shows the
 * badge image with the badge padding applied as margins; otherwise it hides the image. It then
 * gives the badge container a rounded rectangle background with the badge's fill and border.
 */
package com.ixsafen.blazesdk

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemBadge

internal class WidgetBadgeBackgroundUpdater(
    private val view: ImageView,
    private val badge: BlazeWidgetItemBadge,
    private val binding: WidgetItemBadgeBinding,
) : Runnable {
    override fun run() {
        badge.backgroundImage?.let {
            binding.blazeWidgetItemBadgeImage.setBackgroundResource(it)
            binding.blazeWidgetItemBadgeImage.setMarginStart(badge.padding.start)
            binding.blazeWidgetItemBadgeImage.setMarginEnd(badge.padding.end)
            binding.blazeWidgetItemBadgeImage.setTopMargin(badge.padding.top)
            binding.blazeWidgetItemBadgeImage.setBottomMargin(badge.padding.bottom)
            binding.blazeWidgetItemBadgeImage.makeVisible()
        } ?: binding.blazeWidgetItemBadgeImage.makeGone()
        // A ratio takes priority over a fixed radius and scales with the view's smaller side at
        // run time: a 40x100 view with ratio 0.5 gives radius 20. Before layout, width and height
        // may be 0, which gives square corners.
        val computedCorners = if (badge.cornerRadiusRatio.isNotNull()) {
            minOf(view.width, view.height) * badge.cornerRadiusRatio!!
        } else {
            badge.cornerRadius.noNull()
        }

        binding.badgeContainer.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(
                computedCorners,
                computedCorners,
                computedCorners,
                computedCorners,
                computedCorners,
                computedCorners,
                computedCorners,
                computedCorners,
            )
            badge.backgroundColor?.let { color ->
                setColor(color)
            }
            setStroke(
                badge.borderWidth.noNull(),
                badge.borderColor.noNull(),
            )
        }
    }
}
