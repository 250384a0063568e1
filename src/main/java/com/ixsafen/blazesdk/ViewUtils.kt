package com.ixsafen.blazesdk

import android.graphics.drawable.GradientDrawable
import android.text.BidiFormatter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.core.ui.BlazeTextView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Animates the scale of this [View] by modifying its scaleX and scaleY properties
 * over the specified [duration]. After this animation completes, the view is
 * animated back to its original size.
 *
 * @param scaleX The horizontal scale factor to apply to the view.
 * @param scaleY The vertical scale factor to apply to the view.
 * @param duration The duration of the animation in milliseconds.
 */
fun View.animateScale(scaleX: Float, scaleY: Float, duration: Long) {
    // The end action chains the return to scale 1, so one call runs about twice duration in total.
    animate()
        .setDuration(duration)
        .scaleX(scaleX)
        .scaleY(scaleY)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction { resetScale(this, duration) } // Returns to the original size afterwards
        .start()
}

internal fun View.isRtl(): Boolean {
    return layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * Animates a given [View] back to its original size.
 * The scale of the view is set to 1.0f (original size) over the given [duration].
 *
 * @param view The view that will be animated.
 * @param duration The duration of the animation in milliseconds.
 */
private fun resetScale(view: View, duration: Long) {
    // Targets scale 1, not the scale before animateGrowth, so a view scaled elsewhere still ends
    // at 1.
    view.animate()
        .setDuration(duration)
        .scaleX(1f)
        .scaleY(1f)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .start()
}

/**
 * Sets the start margin (margin_start) of this [View] to the specified [start] value.
 *
 * This function directly adjusts the `margin_start` layout parameter of the
 * view's [ViewGroup.MarginLayoutParams].
 *
 * @param start The start margin in pixels to apply to the view.
 */
internal fun View.setMarginStart(start: Int) {
    // Throws ClassCastException if the layout params are not MarginLayoutParams.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.marginStart = start
    // Reassigning layoutParams requests a new layout so the margin takes effect.
    layoutParams = params
}

internal fun View.setGradientBackground(
    colors: List<Int?>,
    orientation: GradientDrawable.Orientation,
    cornerRadius: Float?
) {
    // Null colors are dropped, so [red, null, blue] becomes a two-stop gradient.
    val intArray = colors.mapNotNull { it }.toIntArray()
    val gradient = GradientDrawable(orientation, intArray).apply {
        // A null radius leaves the drawable's default corner radius.
        cornerRadius?.let { this.cornerRadius = it }
    }
    background = gradient
}

/**
 * Suspends until the given [RecyclerView] completes its next layout pass.
 *
 * This function registers a `LayoutChangeListener` on the provided [RecyclerView]
 * and resumes the coroutine as soon as the RecyclerView performs its layout.
 *
 * @receiver The [RecyclerView] to observe for layout changes.
 */
internal suspend fun RecyclerView.awaitLayout() {
    // Resumes only on the next layout change. If no layout happens, the coroutine stays suspended.
    suspendCancellableCoroutine { continuation ->
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed before resuming so the continuation resumes once. A second resume would
                // throw IllegalStateException.
                removeOnLayoutChangeListener(this)
                continuation.resume(Unit)
            }
        }
        // Only layouts after registration trigger the listener.
        addOnLayoutChangeListener(listener)
        continuation.invokeOnCancellation { removeOnLayoutChangeListener(listener) }
    }
}

internal fun View.isRtlLayout(): Boolean {
    return layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * Sets the end margin (margin_end) of this [View] to the specified [end] value.
 *
 * This function directly adjusts the `margin_end` layout parameter of the
 * view's [ViewGroup.MarginLayoutParams].
 *
 * @param end The end margin in pixels to apply to the view.
 */

internal fun View.setMarginEnd(end: Int) {
    // Throws ClassCastException if the layout params are not MarginLayoutParams.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.marginEnd = end
    // Reassigning layoutParams requests a new layout so the margin takes effect.
    layoutParams = params
}

/**
 * Sets a truncated text value with a styled suffix to this [BlazeTextView].
 *
 * This function measures the available width of the view (excluding padding)  and
 * truncates the base text if necessary to fit, then appends a separate suffix styled with custom
 * text size and color.
 *
 * @param baseText The primary text to display (will be truncated if it doesn't fit).
 * @param actionButtonSuffixText The styled suffix text (e.g. "See More").
 * @param actionButtonSuffixTextSize Resource ID for suffix text size.
 * @param actionButtonSuffixTextColor Resource ID for suffix text color.
 */
internal fun BlazeTextView.setTruncatedTextWithSuffix(
    baseText: String?,
    actionButtonSuffixText: String?,
    actionButtonSuffixTextSize: Int,
    actionButtonSuffixTextColor: Int,
) {
    // Null inputs become empty strings, so a null suffix still leaves the two-space separator.
    val safeBaseText = baseText.orEmpty()
    val safeSuffix = actionButtonSuffixText.orEmpty()

    // Deferred with post so measuring uses the width after pending layout work. A view not yet
    // laid out still reports 0.
    post {
        applyTruncatedText(
            this,
            safeBaseText,
            safeSuffix,
            actionButtonSuffixTextColor,
            actionButtonSuffixTextSize
        )
    }
}

private fun applyTruncatedText(
    textView: BlazeTextView,
    safeBaseText: String,
    safeSuffix: String,
    actionButtonSuffixTextColor: Int,
    actionButtonSuffixTextSize: Int
) {
    val paint = textView.paint
    // Width inside the padding. For example, 300 px wide with 16 px padding on each side leaves
    // 268 px.
    val availableWidth =
        textView.width - textView.paddingStart - textView.paddingEnd

    // Bidi wrapping may add directional marks, which count toward length and span offsets.
    var displayedText =
        BidiFormatter.getInstance().unicodeWrap(safeBaseText)

    // Two spaces separate text and suffix. The +2 in the span offsets below depends on this.
    val textWithCTA = "$displayedText  $safeSuffix"
    val fullWidth = paint.measureText(textWithCTA)

    // Truncates only when text plus suffix overflows.
    if (fullWidth > availableWidth) {
        val ellipsis = "..."
        val suffixWidth = paint.measureText("  $safeSuffix")
        val ellipsisWidth = paint.measureText(ellipsis)
        // Goes negative when the suffix alone is too wide, leaving just the ellipsis.
        val maxTextWidth =
            availableWidth - suffixWidth - ellipsisWidth

        var usedWidth = 0f
        val truncated = StringBuilder()

        // Each UTF-16 char is measured alone, so the sum only approximates the joined width.
        for (char in displayedText.toCharArray()) {
            usedWidth += paint.measureText(char.toString())
            if (usedWidth > maxTextWidth) break
            truncated.append(char)
        }

        // For example, maxTextWidth 100 with 12 px chars keeps 8 chars (96 px), then appends the
        // ellipsis.
        displayedText = truncated.toString() + ellipsis
    }

    val spannableBuilder =
        SpannableStringBuilder("$displayedText  $safeSuffix").apply {
            // Both spans start after displayedText plus the two spaces and cover exactly the
            // suffix. AbsoluteSizeSpan takes pixels, matching getDimensionPixelSize.
            setSpan(
                AbsoluteSizeSpan(
                    textView.resources.getDimensionPixelSize(actionButtonSuffixTextSize)
                ),
                displayedText.length + 2,
                displayedText.length + 2 + safeSuffix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(textView.context, actionButtonSuffixTextColor)
                ),
                displayedText.length + 2,
                displayedText.length + 2 + safeSuffix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    textView.text = spannableBuilder
}
