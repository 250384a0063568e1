/*
 * Helpers for the bridge UI. They turn a LocalDateTime into a relative, localized label or a
 * formatted date, turn milliseconds into a duration string, and pass a link click to
 * ICBridgeUICompose.handleEvent as a deep-link or web-link event. The JvmName-annotated functions
 * expose the same logic under Java-friendly names.
 */
package com.cysanix.bridge.ui.compose.util

import android.content.Context
import com.belralin.icutils.utils.formatDurationInSeconds
import com.belralin.icutils.utils.isSameDay
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The checks run in order, so the yesterday test wins over the minutes test: at 00:30, an event at
 * 23:50 the day before is 40 minutes old yet shows as yesterday. A future time gives negative
 * differences and so shows just now.
 */
fun LocalDateTime.toFuzzyDates(context: Context, format: String): String {
    val now = LocalDateTime.now()
    val duration = Duration.between(this, now)
    val diffSeconds = duration.seconds.toInt()
    val diffMinutes = duration.toMinutes().toInt()
    val diffHours = duration.toHours().toInt()

    val isLessThanMinute = diffSeconds < 60
    val isLessThanHour = diffMinutes < 60
    val isLessThanDay = diffHours < 24

    val yesterday = now.minusDays(1)

    return if (isLessThanMinute) {
        context.getString(R.string.bridge_ui_compose_fuzzy_dates_just_now)
    } else if (isSameDay(this, yesterday)) {
        context.getString(R.string.bridge_ui_compose_fuzzy_dates_yesterday)
    } else if (isLessThanHour) {
        "$diffMinutes ${context.resources.getQuantityString(R.plurals.bridge_ui_compose_fuzzy_dates_minutes_ago, diffMinutes)}"
    } else if (isLessThanDay) {
        "$diffHours ${context.resources.getQuantityString(R.plurals.bridge_ui_compose_fuzzy_dates_hours_ago, diffHours)}"
    } else {
        // This is reached when the time is a day or more old and not yesterday, and it uses the
        // caller's pattern.
        this.format(DateTimeFormatter.ofPattern(format))
    }
}

fun formatDurationMillis(millis: Long?): String? {
    // Integer division drops the remainder, so 1999 ms becomes 1 second; null input gives null.
    return millis?.let {
        (it / 1000).toInt().formatDurationInSeconds(":")
    }
}

// Prefers the deep link; falls back to opening the web link.
val bridgeWebOrDeepLinkHandler: (String?, String?) -> Unit = { fallbackDeepLink, deepLink ->
    if (!deepLink.isNullOrEmpty()) {
        // The first argument is the web link and the second is the deep link; when both are null
        // or empty, no event is sent.
        ICBridgeUICompose.handleEvent(BridgeEvent.DeepLinkEvent(deepLink))
    } else if (!fallbackDeepLink.isNullOrEmpty()) {
        ICBridgeUICompose.handleEvent(BridgeEvent.WebLinkEvent(fallbackDeepLink))
    }
}

@JvmName("fuzzyDatesOf")
fun toFuzzyDates(date: LocalDateTime, context: Context, format: String): String = date.toFuzzyDates(context, format)

@JvmName("formatDurationMillisOf")
fun Long?.formatDurationMillis(): String? = formatDurationMillis(this)

private fun isSameDay(dateTime: LocalDateTime, otherDateTime: LocalDateTime): Boolean = dateTime.isSameDay(otherDateTime)
