/*
 * Helpers for the UI layer. They add resize parameters to media URLs and turn a Date or
 * LocalDateTime into a relative time label built from string and plural resources. They also parse
 * colour strings into nullable colour ints and open web links tinted with the theme colour. Both
 * relative time functions test the same bands in the same order, and the first band that matches
 * wins.
 */
package com.cysanix.bridge.ui.util

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import com.belralin.icutils.utils.getFormattedDate
import com.belralin.icutils.utils.toFormattedString
import com.cysanix.bridge.ui.R
import com.cysanix.styling.getThemedValueColor
import java.time.Duration
import java.time.LocalDateTime
import java.util.Date
import java.util.concurrent.TimeUnit

// Resize a media image based on the given width
internal fun String.getResizedMediaUrl(width: Int): String {
    // The delimiter is "&" when the URL already has a query. With width 300, "img.jpg" becomes
    // "img.jpg?width=300&format=webp" and "img.jpg?v=2" becomes
    // "img.jpg?v=2&width=300&format=webp".
    val delimiter = if (contains("?")) "&" else "?"

    return "$this${delimiter}width=$width&format=webp"
}

internal fun Date.toFuzzyDates(context: Context): String {
    val now = System.currentTimeMillis()
    // The difference is the system clock minus this Date in milliseconds. A future date gives a
    // negative value, which passes the just-now test below.
    val difference = now - time

    // Every flag is computed up front, but the order of the when below decides the result. For 90
    // minutes, 5400 s is not under 60 and 90 min is not under 60, but 1 h is under 24, so the
    // label is "1" followed by the hours plural for 1.
    val isJustNow = (TimeUnit.MILLISECONDS.toSeconds(difference) < 60)
    val isMinute = (TimeUnit.MILLISECONDS.toMinutes(difference) < 60)
    val isHour = (TimeUnit.MILLISECONDS.toHours(difference) < 24)
    // The day count is truncated, so this is true only from 24 up to just under 48 hours. From 48
    // hours on, the result falls through to the formatted date.
    val isDay = (TimeUnit.MILLISECONDS.toDays(difference) == 1L)

    return when {
        isJustNow -> context.getString(R.string.bridge_fuzzy_dates_just_now)
        isMinute -> {
            // The same count is written as the number and also picks the plural form.
            val minute = TimeUnit.MILLISECONDS.toMinutes(difference)
            "$minute ${
                context.resources.getQuantityString(
                    R.plurals.bridge_fuzzy_dates_minutes_ago,
                    minute.toInt()
                )
            }"
        }
        isHour -> {
            val hour = TimeUnit.MILLISECONDS.toHours(difference)
            "$hour ${
                context.resources.getQuantityString(
                    R.plurals.bridge_fuzzy_dates_hours_ago,
                    hour.toInt()
                )
            }"
        }
        isDay -> context.getString(R.string.bridge_fuzzy_dates_yesterday)
        else -> toFormattedString(context.getString(R.string.bridge_fuzzy_dates_format))
    }
}

internal fun LocalDateTime.toFuzzyDates(context: Context): String {
    // Duration.between(this, now) is positive for past times and uses the device's local clock.
    val now = LocalDateTime.now()
    val difference = Duration.between(this, now)

    val differenceInSeconds = difference.seconds.toInt()
    val differenceInMinutes = difference.toMinutes().toInt()
    val differenceInHours = difference.toHours().toInt()
    val differenceInDays = difference.toDays().toInt()

    // As in the Date version, "yesterday" covers 24 up to just under 48 hours, and anything later
    // gets the formatted date.
    val isDay = (differenceInDays == 1)
    val isJustNow = differenceInSeconds < 60
    val isMinute = differenceInMinutes < 60
    val isHour = differenceInHours < 24

    return when {
        isJustNow -> context.getString(R.string.bridge_fuzzy_dates_just_now)
        isMinute -> {
            "$differenceInMinutes ${
                context.resources.getQuantityString(
                    R.plurals.bridge_fuzzy_dates_minutes_ago,
                    differenceInMinutes
                )
            }"
        }
        isHour -> {
            "$differenceInHours ${
                context.resources.getQuantityString(
                    R.plurals.bridge_fuzzy_dates_hours_ago,
                    differenceInHours
                )
            }"
        }
        isDay -> context.getString(R.string.bridge_fuzzy_dates_yesterday)
        else -> getFormattedDate(context.getString(R.string.bridge_fuzzy_dates_format))
    }
}

/**
 * Null or empty input gives null. A string that Color.parseColor rejects also gives null, because
 * runCatching turns its exception into null. For example, "#FF0000" gives 0xFFFF0000.
 */
@ColorInt
internal fun String?.toColorInt() =
    takeIf { !it.isNullOrEmpty() }?.let {
        runCatching { Color.parseColor(this) }
            .getOrNull()
    }

/**
 * The JvmName is needed because the String? extension and this function would otherwise both
 * compile to the same static toColorInt(String) signature.
 */
@ColorInt
@JvmName("colorIntOf")
internal fun toColorInt(color: String?) = color.toColorInt()

/**
 * Opens the link in a custom tab with the theme's primary colour as toolbar colour (black when the theme has none).
 */
internal fun showWebLink(context: Context, url: String) =
    com.belralin.icutils.utils.showWebLink(context, url, getThemedValueColor(context, R.attr.colorPrimary, Color.BLACK))
