package com.ixsafen.blazesdk

import android.graphics.drawable.GradientDrawable

object ShapeUtils {
    /**
     * Creates a rectangle shape with an optional [backgroundFillColor], a [strokeColor] stroke
     * of [lineWidth], and a [radius] used for all four corners.
     */
    fun drawBorderShape(
        backgroundFillColor: Int?,
        strokeColor: Int,
        radius: Float,
        lineWidth: Int = 0,
    ): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Eight values, one x/y radius pair per corner, so all four corners get the same
            // rounding.
            cornerRadii =
                floatArrayOf(
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                )
            // With a null fill the drawable keeps its default fill.
            if (backgroundFillColor != null) {
                setColor(backgroundFillColor)
            }
            // lineWidth is in pixels.
            setStroke(lineWidth, strokeColor)
        }
}
