/*
 * Paints a shimmer by filling the bounds with a horizontal linear gradient and sliding it along
 * through a shader matrix whose offset follows an animator's value. The config is set first, then
 * setupAnimator builds the animator. Each bounds change stores the bounds, rebuilds the shader and
 * tries to start the animation. Every frame only invalidates, and draw recomputes the offset. Each
 * public step runs inside withCatchingThrowable.
 */
package com.ixsafen.blazesdk

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.math.tan

internal class ShimmerDrawable : Drawable() {

    companion object {
        private const val INITIAL_ANIMATION_FRACTION = -1F
    }

    var animator: ValueAnimator? = null
    val paint = Paint()

    val boundsRect = Rect()
    /**
     * Any value of zero or more pins the shimmer at that progress; the negative default defers to
     * the animator's current value.
     */
    var animationFraction = INITIAL_ANIMATION_FRACTION
    var config: OverlayStyleConfig? = null

    val shaderMatrix = Matrix()

    /**
     * One listener instance is kept, so every animator built by setupAnimator shares it.
     */
    val updateListener = ValueAnimator.AnimatorUpdateListener { onAnimatorUpdate(it) }

    init {
        paint.isAntiAlias = true
    }

    private fun onAnimatorUpdate(it: ValueAnimator) {
        invalidateSelf()
    }

    fun isAnimating(): Boolean =
        animator?.isStarted == true

    // An animator that is already started is left running as it is
    fun startAnimator() = withCatchingThrowable {
        val anim = animator ?: return@withCatchingThrowable
        if (anim.isStarted) return@withCatchingThrowable
        // Starts only when the config is enabled and a callback is attached, since invalidateSelf
        // reaches nothing without a callback.
        if (config?.enabled == true) {
            if (callback == null) return@withCatchingThrowable
            anim.start()
        }
    }

    fun stopAnimator() = withCatchingThrowable {
        val anim = animator ?: return@withCatchingThrowable
        if (!isAnimating()) return@withCatchingThrowable
        anim.cancel()
    }

    override fun draw(canvas: Canvas) = withCatchingThrowable {
        val cfg = config ?: return@withCatchingThrowable
        // No shader exists until updateShader has run with a config and a non-empty size.
        if (paint.shader == null) return@withCatchingThrowable

        // The tilt angle is fixed at 0 degrees
        val rad = Math.toRadians(0.0)
        // tan(0) is 0, so these reduce to the bounds size; a 200x100 rect gives a width of 200 and
        // a height of 100.
        var gradientWidth = boundsRect.height() * tan(rad).toFloat() + boundsRect.width()
        var gradientHeight = boundsRect.width() * tan(rad).toFloat() + boundsRect.height()
        val translateDistance = gradientWidth

        val progress = if (animationFraction < 0) {
            (animator?.animatedValue as? Float) ?: 0f
        } else {
            animationFraction
        }

        val dx: Float
        val dy: Float

        // The direction is fixed at 0, which moves the gradient horizontally from left to right
        val direction = 0
        when (direction) {
            2 -> {
                dx = translateDistance + (-translateDistance - translateDistance) * progress
                dy = 0f
            }
            3 -> {
                dx = 0f
                dy = gradientHeight + (-gradientHeight - gradientHeight) * progress
            }
            1 -> {
                dx = 0f
                dy = -gradientHeight + (gradientHeight - (-gradientHeight)) * progress
            }
            else -> {
                // The offset runs from -w to +w as progress goes from 0 to 1. With w = 200,
                // progress 0 gives -200, 0.5 gives 0 and 1 gives 200; progress above 1 pushes it
                // further right.
                dx = -translateDistance + (translateDistance - (-translateDistance)) * progress
                dy = 0f
            }
        }

        shaderMatrix.reset()
        shaderMatrix.setRotate(0f, boundsRect.width() / 2f, boundsRect.height() / 2f)
        shaderMatrix.preTranslate(dx, dy)

        paint.shader?.setLocalMatrix(shaderMatrix)
        canvas.drawRect(boundsRect, paint)
    }

    /**
     * Alpha and colour filters are ignored, and the paint keeps its own settings.
     */
    override fun setAlpha(alpha: Int) = Unit
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    public override fun onBoundsChange(bounds: Rect) = withCatchingThrowable {
        super.onBoundsChange(bounds)
        // draw reads this copy, while updateShader reads the drawable's bounds, which are already
        // updated when this callback runs.
        boundsRect.set(bounds)
        updateShader()
        startAnimator()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int =
        if (config?.translucent == true || config?.started == true) PixelFormat.TRANSLUCENT else PixelFormat.OPAQUE

    fun setupAnimator() = withCatchingThrowable {
        val cfg = config ?: return@withCatchingThrowable
        // A running animator is replaced by a new one that is restarted, so reconfiguring does not
        // stop a visible shimmer; an idle one stays idle.
        val wasRunning = animator?.isStarted == true
        animator?.cancel()
        animator?.removeAllUpdateListeners()

        // The value runs past 1 by delayMs/durationMs, while duration covers delay plus sweep, so
        // the extra time is spent beyond the end of the sweep.
        animator = ValueAnimator.ofFloat(0f, (cfg.delayMs / cfg.durationMs) + 1f).apply {
            interpolator = LinearInterpolator()
            repeatMode = cfg.repeatCount
            startDelay = 0L
            repeatCount = cfg.gravity
            duration = cfg.delayMs + cfg.durationMs
            addUpdateListener(updateListener)
        }

        if (wasRunning) {
            animator?.start()
        }
    }

    fun updateShader() = withCatchingThrowable {
        val bounds = bounds
        val width = bounds.width()
        val height = bounds.height()
        val cfg = config ?: return@withCatchingThrowable
        // A zero width or height leaves any earlier shader in place.
        if (width == 0 || height == 0) return@withCatchingThrowable

        // With a width of 200 and scaleX 0.5, the gradient spans 0 to 100 along x; CLAMP extends
        // the edge colours past it.
        val scaledWidth = (width * cfg.scaleX).roundToInt()
        val scaledHeight = (height * cfg.scaleY).roundToInt()

        // The shape is fixed at 0 (linear); 1 would be radial
        val shape = 0
        val shader: Shader = if (shape != 1) {
            LinearGradient(
                0f, 0f,
                scaledWidth.toFloat(), 0f,
                cfg.gradientColors ?: intArrayOf(),
                cfg.cornerRadii ?: floatArrayOf(),
                Shader.TileMode.CLAMP
            )
        } else {
            val cx = scaledWidth / 2f
            val cy = scaledHeight / 2f
            val radius = max(scaledWidth, scaledHeight) / sqrt(2.0)
            RadialGradient(
                cx, cy,
                radius.toFloat(),
                cfg.gradientColors ?: intArrayOf(),
                cfg.cornerRadii,
                Shader.TileMode.CLAMP
            )
        }
        paint.shader = shader
    }

}
