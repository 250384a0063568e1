/*
 * Extension helpers that animate a TextView's text color, and fade a View in or out before setting
 * its final visibility flag.
 */
package org.fensatro.app.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator

fun TextView.animateTextColor(@ColorRes colorId: Int, duration: Long) {
    val endTextColor = ContextCompat.getColor(context, colorId)

    // Interpolates the ARGB channels from the current color to the resolved resource color and
    // starts at once, with no handle kept for cancelling.
    ValueAnimator.ofObject(ArgbEvaluator(), currentTextColor, endTextColor).run {
        this.duration = duration
        addUpdateListener {
            setTextColor(it.animatedValue as Int)
        }
        start()
    }
}

fun View.animateVisibility(visibility: Int, duration: Long) {
    if (visibility == this.visibility) {
        if (visibility == View.VISIBLE) {
            // A fade-out leaves the view VISIBLE until it ends, so it lands here; clearing the
            // listener before cancelling stops its end callback from hiding the view.
            animate().setListener(null).cancel()
            alpha = 1f
        }
        return
    }

    val listener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            setVisibility(visibility)
        }
    }

    if (visibility == View.VISIBLE) {
        // A shown view becomes visible at zero alpha before fading in, while a hide sets its flag
        // only when the fade ends.
        alpha = 0f
        setVisibility(visibility)
        animate()
            .alpha(1f)
            .setDuration(duration)
            .setListener(listener)
    } else {
        alpha = 1f
        animate()
            .alpha(0f)
            .setDuration(duration)
            .setListener(listener)
    }
}
