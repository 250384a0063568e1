/*
 * Helpers that read one theme attribute at a time. Each asks the context's theme for a
 * styled-attributes array holding only that attribute and reads index 0, using the given fallback
 * where there is one.
 */
package com.cysanix.styling

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

/**
 * Returns a new inflater whose views get the given style laid over the context's theme, and leaves
 * this inflater as it was.
 */
fun LayoutInflater.withTheme(context: Context, @StyleRes theme: Int): LayoutInflater {
    return cloneInContext(ContextThemeWrapper(context, theme))
}

@ColorInt
fun getThemedValueColor(context: Context, @AttrRes attrRes: Int, @ColorInt fallback: Int): Int {
    with(context.theme.obtainStyledAttributes(intArrayOf(attrRes))) {
        return getColor(0, fallback)
    }
}

fun getThemedDrawable(context: Context, @AttrRes attrRes: Int): Drawable? {
    with(context.theme.obtainStyledAttributes(intArrayOf(attrRes))) {
        // There is no fallback here, so the result is null when the theme gives the attribute no
        // drawable.
        return getDrawable(0)
    }
}

fun getThemedDimension(
    context: Context, @AttrRes attrRes: Int, fallback: Float
): Float {
    with(context.theme.obtainStyledAttributes(intArrayOf(attrRes))) {
        return getDimension(0, fallback)
    }
}

/**
 * The JVM name keeps this receiver form apart from the top-level function above, since both would
 * otherwise compile to the same static signature.
 */
@ColorInt
@JvmName("themedValueColor")
fun Context.getThemedValueColor(@AttrRes attrRes: Int, @ColorInt fallback: Int): Int =
    getThemedValueColor(this, attrRes, fallback)
