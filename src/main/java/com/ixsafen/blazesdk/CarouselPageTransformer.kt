package com.ixsafen.blazesdk

import android.view.View

import androidx.viewpager2.widget.ViewPager2

internal class CarouselPageTransformer() : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        try {
            val pageWidth = view.width
            val pageHeight = view.height

            // Pages outside [-1,1] are not touched, so they keep the scale and offset they last
            // received.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                val scaleFactor: Float = MIN_SCALE.coerceAtLeast(1 - Math.abs(position))
                // Example: position 0.5 gives scale 0.85, so a 1000px-tall page gets a 75px
                // vertical margin.
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                val horzMargin = pageWidth * (1 - scaleFactor) / 2

                // The sign of the vertical-margin term is mirrored for right-to-left layouts.
                view.translationX = if (isRtl(view)) {
                    -horzMargin + (vertMargin / 2) * if (position > 0) -1 else 1
                } else {
                    horzMargin - (vertMargin / 2) * if (position < 0) 1 else -1
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
            }
        } catch (t: Throwable) {
            // The throwable is reported rather than rethrown, so a failed transform does not break
            // page scrolling.
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }

    companion object {
        private const val MIN_SCALE = 0.85f
    }
}

/** Whether [view] lays out right to left, as the transformer asks it. */
private fun isRtl(view: android.view.View) = view.isRtl()
