/*
 * Extension helpers for views, dates, strings and snackbars. A streak count maps to a ribbon
 * drawable in bands of five. The date helpers compare a Date against the current clock, and the
 * string checks validate email and password input. The @JvmName wrappers expose the same logic to
 * Java callers as plain static functions.
 */
package com.cysanix.fanscore2

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fanscore2.ui.common.ValidationHelper
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * A null flag leaves the colour unchanged. The cast assumes the picker's first child is its
 * EditText.
 */
fun NumberPicker.setTextColor(correct: Boolean?) {
    correct?.let {
        if (it) {
            (this.getChildAt(0) as EditText).setTextColor(this.resources.getColor(R.color.fanscore_correct))
        } else {
            (this.getChildAt(0) as EditText).setTextColor(this.resources.getColor(R.color.fanscore_incorrect))
        }
    }
}

@JvmName("setStreakRibbonOf")
fun setStreakRibbon(imageView: ImageView, streak: Int) = imageView.setStreakRibbon(streak)

fun ImageView.setStreakRibbon(streak: Int) {
    // Example: a streak of 12 falls in 10..14 and picks pink, 30 or more picks yellow, and 0 to 4
    // clears the image.
    @DrawableRes
    val drawableId = when (streak) {
        in 0..4 -> null
        in 5..9 -> R.drawable.streak_ribbon_green
        in 10..14 -> R.drawable.streak_ribbon_pink
        in 15..19 -> R.drawable.streak_ribbon_blue
        in 20..24 -> R.drawable.streak_ribbon_red
        in 25..29 -> R.drawable.streak_ribbon_purple
        else -> R.drawable.streak_ribbon_yellow
    }

    drawableId?.let {
        this.setImageDrawable(ContextCompat.getDrawable(context, it))
    } ?: run {
        this.setImageDrawable(null)
    }
}

/**
 * Goes negative once the date has passed, and toMinutes truncates, so 90 seconds left gives 1.
 */
fun Date.getMinutesRemaining(): Long {
    val diff = time - Date().time
    return TimeUnit.MILLISECONDS.toMinutes(diff)
}

@JvmName("finishedWithinOneHourOf")
fun finishedWithinOneHour(date: Date) = date.finishedWithinOneHour()

/**
 * Future dates give a negative diff and return false, and 59 minutes ago gives toHours 0, so it
 * returns true.
 */
fun Date.finishedWithinOneHour(): Boolean {
    val diff = Date().time - time
    return diff >= 0L && TimeUnit.MILLISECONDS.toHours(diff) < 1L
}

fun String.isValidEmail(): Boolean {
    // The input is lowercased and trimmed before it is matched against EMAIL_REGEX.
    return isNullOrEmpty().not() && Pattern.matches(ValidationHelper.EMAIL_REGEX, this.lowercase().trim())
}

fun String.isValidPassword(): Boolean {
    // Only the length is checked, with 8 characters as the minimum.
    return isNullOrEmpty().not() && this.length >= 8
}

/**
 * This calls show() itself, so it replaces a separate show() call rather than following one.
 */
fun Snackbar.error() {
    view.setBackgroundColor(ContextCompat.getColor(this.view.context, R.color.snackbar_error_background_color))
    setActionTextColor(ContextCompat.getColor(this.view.context, R.color.snackbar_error_text_color))
    show()
}
