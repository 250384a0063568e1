/*
 * Wraps one centred BlazeTextView in a CardView and forwards the text, size, colour, font and a
 * start icon to it. Callers style the button through this class and never reach the inner view.
 * The corner radius and background colour stay on the card itself.
 */
package com.ixsafen.blazesdk.core.ui

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.widget.TextViewCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.ixsafen.blazesdk.setTypefaceFromResource

/**
 * The players' call-to-action button: a card (corner radius, background colour) holding one
 * centred text.
 */
internal class BlazeTextWithIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CardView(context, attrs) {

    private val textView = BlazeTextView(context).apply { gravity = Gravity.CENTER }

    init {
        addView(textView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Reads and writes go straight to the inner text view; this class keeps no copy of the text.
     */
    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    /**
     * The size is always read in sp.
     */
    fun setTextSize(size: Float) = textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)

    fun setTextColor(color: Int) = textView.setTextColor(color)

    fun setTypefaceFromResource(fontResId: Int?) = textView.setTypefaceFromResource(fontResId)

    /** An icon before the text. */
    fun setDrawableStart(@DrawableRes resId: Int) {
        // Because the drawable is relative, the icon sits on the right in right-to-left layouts;
        // the other three compound drawables are cleared.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
        // Leaves an 8 dp gap between the icon and the text, truncated to whole pixels.
        textView.compoundDrawablePadding = (8 * resources.displayMetrics.density).toInt()
    }

    /**
     * Tints all of the inner text's compound drawables, which here means the icon set by
     * setDrawableStart.
     */
    fun setDrawableStartTintColor(@ColorInt color: Int) =
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(color))
}
