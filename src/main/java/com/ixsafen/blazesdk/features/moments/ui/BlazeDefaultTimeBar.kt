/*
 * A hand-drawn media3 TimeBar. The player feeds it a duration and a position, and onDraw paints a
 * rounded unplayed track, the played part up to position/duration, and an optional scrubber drawn
 * as a thumb drawable or a circle. Two Style objects hold the playing and paused looks; isPaused
 * picks which one draws, and each setter writes into just one of them without invalidating. A
 * touch turns its x coordinate into a position and notifies the scrub listeners on down, move and
 * up/cancel, while setPosition is ignored during a drag so the player's updates do not pull the
 * scrubber back.
 */
package com.ixsafen.blazesdk.features.moments.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.TimeBar

/**
 * The moments seek bar: a rounded bar with the played part and a scrubber, styled apart for the
 * playing and the paused player ([isPaused]). Dragging it reports the position to its listeners.
 */
@UnstableApi
internal class BlazeDefaultTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs), TimeBar {

    /**
     * The bar's look in one player state; sizes are in pixels, and isVisible hides the whole bar,
     * not just the scrubber.
     */
    private class Style(
        var scrubberColor: Int = Color.WHITE,
        var unplayedColor: Int = 0x66FFFFFF,
        var playedColor: Int = Color.WHITE,
        var barHeight: Int = 6,
        var scrubberSize: Int = 24,
        var isScrubberVisible: Boolean = true,
        var isVisible: Boolean = true,
        var cornerRadius: Float = 3f,
        var thumb: Drawable? = null,
    )

    /**
     * While playing, the scrubber is hidden by default; the paused style shows it.
     */
    private val playing = Style(isScrubberVisible = false)
    private val paused = Style()
    /**
     * Each notification walks a copy of this list, so a listener may add or remove listeners while
     * it is being called.
     */
    private val listeners = mutableListOf<TimeBar.OnScrubListener>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /**
     * Redraws at once, because the flag changes which Style onDraw uses.
     */
    var isPaused: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var duration: Long = 0
        private set
    var position: Long = 0
        private set
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it is true, setPosition drops
     * the player's updates.
     */
    private var isScrubbing = false

    private val style get() = if (isPaused) paused else playing

    /**
     * These setters neither invalidate nor request layout. A changed size only shows after the
     * next draw, and a new height needs updateBounds or a new layout, because onMeasure reads the
     * sizes.
     */
    fun setScrubberPlayingColor(color: Int) { playing.scrubberColor = color }
    fun setScrubberPausedColor(color: Int) { paused.scrubberColor = color }
    fun setUnplayedPlayingColor(color: Int) { playing.unplayedColor = color }
    fun setUnplayedPausedColor(color: Int) { paused.unplayedColor = color }
    fun setPlayedPaintPlayingColor(color: Int) { playing.playedColor = color }
    fun setPlayedPaintPausedColor(color: Int) { paused.playedColor = color }
    fun setBarPlayingHeight(height: Int) { playing.barHeight = height }
    fun setBarPausedHeight(height: Int) { paused.barHeight = height }
    fun setScrubberPlayingSize(size: Int) { playing.scrubberSize = size }
    fun setScrubberPausedSize(size: Int) { paused.scrubberSize = size }
    fun setPlayingScrubberIsVisible(visible: Boolean) { playing.isScrubberVisible = visible }
    fun setPausedScrubberIsVisible(visible: Boolean) { paused.isScrubberVisible = visible }
    fun setPlayingSeekbarIsVisible(visible: Boolean) { playing.isVisible = visible }
    fun setPausedSeekbarIsVisible(visible: Boolean) { paused.isVisible = visible }
    fun setSeekbarPlayingCornerRadius(radius: Float) { playing.cornerRadius = radius }
    fun setSeekbarPausedCornerRadius(radius: Float) { paused.cornerRadius = radius }
    /**
     * The drawable is loaded right away and replaces the circle whenever the scrubber of that
     * style is visible.
     */
    fun setPlayingThumbImage(resId: Int) { playing.thumb = ContextCompat.getDrawable(context, resId) }
    fun setPausedThumbImage(resId: Int) { paused.thumb = ContextCompat.getDrawable(context, resId) }

    /** Lays the bar out again in the given bounds, for a style change that alters its height. */
    fun updateBounds(left: Int, top: Int, right: Int, bottom: Int) {
        layout(left, top, right, bottom)
        invalidate()
    }

    override fun addListener(listener: TimeBar.OnScrubListener) {
        listeners += listener
    }

    override fun removeListener(listener: TimeBar.OnScrubListener) {
        listeners -= listener
    }

    /**
     * Key increments, the buffered position and ad markers play no part in this bar, so these
     * TimeBar calls do nothing.
     */
    override fun setKeyTimeIncrement(time: Long) {}
    override fun setKeyCountIncrement(count: Int) {}

    override fun setPosition(position: Long) {
        if (isScrubbing) return
        this.position = position
        invalidate()
    }

    override fun setBufferedPosition(bufferedPosition: Long) {}

    override fun setDuration(duration: Long) {
        this.duration = duration
        invalidate()
    }

    /**
     * The player is asked to refresh the position about every 100 ms.
     */
    override fun getPreferredUpdateDelay(): Long = 100

    override fun setAdGroupTimesMs(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height fits the largest scrubber or bar of either style, so switching between
        // playing and paused needs no new measure; for example, scrubbers of 24 and bars of 6 give
        // 24 plus the padding.
        val height = maxOf(playing.scrubberSize, paused.scrubberSize, playing.barHeight, paused.barHeight) + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    private fun positionAt(x: Float): Long {
        // The track width without padding, at least 1, so the division below never divides by zero
        // before layout.
        val width = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        // Example: with no padding, a width of 200, a duration of 10000 and x at 50, the fraction
        // 0.25 gives 2500; touches past either end clamp to 0 or to the duration.
        return (((x - paddingLeft) / width).coerceIn(0f, 1f) * duration).toLong()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch pass on when the bar is disabled or has no duration to
        // seek in.
        if (!isEnabled || duration <= 0) return false
        val at = positionAt(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the gesture while the user drags.
                parent?.requestDisallowInterceptTouchEvent(true)
                isScrubbing = true
                position = at
                listeners.toList().forEach { it.onScrubStart(this, at) }
            }
            MotionEvent.ACTION_MOVE -> if (isScrubbing) {
                position = at
                listeners.toList().forEach { it.onScrubMove(this, at) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isScrubbing) {
                isScrubbing = false
                position = at
                // Listeners learn whether the gesture was canceled, but they still receive the
                // last touched position.
                val canceled = event.actionMasked == MotionEvent.ACTION_CANCEL
                listeners.toList().forEach { it.onScrubStop(this, at, canceled) }
            }
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val style = style
        // A hidden style draws nothing, yet the view keeps its size and still takes touches.
        if (!style.isVisible) return
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val centerY = height / 2f
        rect.set(left, centerY - style.barHeight / 2f, right, centerY + style.barHeight / 2f)
        paint.color = style.unplayedColor
        canvas.drawRoundRect(rect, style.cornerRadius, style.cornerRadius, paint)
        // For example, position 2500 of 10000 fills a quarter of the track; with a duration of
        // zero, no played part is drawn.
        val fraction = if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f
        val playedEnd = left + (right - left) * fraction
        // The same rect is reused and cut at playedEnd, so the played part shares the track's
        // height and corner radius.
        rect.right = playedEnd
        paint.color = style.playedColor
        canvas.drawRoundRect(rect, style.cornerRadius, style.cornerRadius, paint)
        if (!style.isScrubberVisible) return
        // Integer halving drops an odd pixel, so a size of 25 gives a half of 12; the scrubber is
        // centred on the played end.
        val half = style.scrubberSize / 2
        style.thumb?.let {
            it.setBounds(playedEnd.toInt() - half, centerY.toInt() - half, playedEnd.toInt() + half, centerY.toInt() + half)
            it.draw(canvas)
        } ?: run {
            paint.color = style.scrubberColor
            canvas.drawCircle(playedEnd, centerY, half.toFloat(), paint)
        }
    }
}
