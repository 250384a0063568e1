/*
 * Date and time helpers: ordinal day suffixes, clock-style duration text, lists of consecutive
 * dates, parsing of ISO zoned strings, conversion between the system default zone and other zones
 * or offsets, relative "ago" text, day bounds and countdowns. Each function stands alone. Several
 * read LocalDateTime.now() or ZoneId.systemDefault(), so their results depend on the device clock
 * and zone. The Duration float helpers build on one another, going from milliseconds to seconds,
 * minutes, hours and days.
 */
package com.belralin.icutils.utils

import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * This is the belralin backend default date time string format
 * It is in ISO 8601 format but has an accuracy of
 * millisecond with ZonedDateTime and UTC offset of 0
 */
const val BELRALIN_BACKEND_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

/**
 * Compares the last digit and excludes the teens, so 22 gives "nd" and 12 gives "th".
 */
fun Int.toDaySuffixString(): String = when {
    toString().last() == '1' && toString() != "11" -> "st"
    toString().last() == '2' && toString() != "12" -> "nd"
    toString().last() == '3' && toString() != "13" -> "rd"
    else -> "th"
}

fun Int.formatDurationInSeconds(delimiter: String = ":"): String {
    val hours = TimeUnit.SECONDS.toHours(this.toLong())
    // Subtracts the whole hours so only the leftover minutes remain: 3725 gives 1 hour, 62 - 60 =
    // 2 minutes and 5 seconds, which prints "01:02:05". The hour part is dropped when it is zero,
    // so 125 prints "02:05".
    val minutes = TimeUnit.SECONDS.toMinutes(this.toLong()) - TimeUnit.HOURS.toMinutes(hours)
    val seconds = this.toLong() % 60

    return when {
        hours > 0 -> String.format("%02d$delimiter", hours)
        else -> ""
    } + String.format("%02d$delimiter", minutes) + String.format("%02d", seconds)
}

fun buildDateList(from: LocalDate, to: LocalDate): List<LocalDate> {
    return buildList {
        // Both ends are included, and the result is empty when to equals or precedes from.
        if (to.isAfter(from)) {
            var date = from

            do {
                add(date)
                date = date.plusDays(1)
            } while (date != to.plusDays(1))
        }
    }
}

/**
 * The parsed instant is re-expressed as wall-clock time in the device's default zone, and its own
 * zone is dropped.
 */
fun getLocalDateTimeFromZonedString(date: String) = LocalDateTime.ofInstant(
    ZonedDateTime.parse(date, DateTimeFormatter.ISO_ZONED_DATE_TIME).toInstant(),
    ZoneOffset.systemDefault(),
)

/**
 * Takes midnight in the system zone and re-expresses that instant at zoneOffset, so in a UTC+2
 * zone the result is 22:00 on the previous day.
 */
fun getUTCDateFromLocalDate(localDate: LocalDate, zoneOffset: ZoneOffset = ZoneOffset.UTC) =
    LocalDateTime.ofInstant(
        localDate.atStartOfDay(ZoneId.systemDefault()).toInstant(),
        zoneOffset,
    )

fun getEpochMillis(date: String): Long {
    return ZonedDateTime.parse(date, DateTimeFormatter.ISO_ZONED_DATE_TIME)
        .toInstant()
        .toEpochMilli()
}

fun LocalDateTime.asZonedDateTime(zoneId: ZoneId) = atZone(ZoneId.systemDefault())
    .withZoneSameInstant(zoneId)

fun LocalDateTime.timeAgo(): String {
    val now = LocalDateTime.now()
    val diff = Duration.between(this, now)
    // Coercing to zero makes a future time read as "just now".
    val days = diff.toDays().coerceAtLeast(0).toInt()
    val hours = diff.toHours().coerceAtLeast(0).toInt()
    val minutes = diff.toMinutes().coerceAtLeast(0).toInt()
    return when {
        minutes < 1 -> "just now"
        minutes < 2 -> "a minute ago"
        minutes < 60 -> "$minutes minutes ago"
        // Differences of up to 120 minutes all read "an hour ago", and 150 minutes reads "2 hours
        // ago".
        minutes <= 120 -> "an hour ago"
        hours < 24 -> "$hours hours ago"
        hours >= 24 && days < 2 -> "yesterday"
        else -> "$days days ago"
    }
}

fun LocalDateTime.isToday(): Boolean {
    val now = LocalDateTime.now()
    return dayOfYear == now.dayOfYear && year == now.year
}

fun LocalDateTime.isSameDay(otherDateTime: LocalDateTime): Boolean {
    return toLocalDate() == otherDateTime.toLocalDate()
}

fun LocalDateTime.toStartOfDay(): LocalDateTime {
    return this
        .withHour(0)
        .withMinute(0)
        .withSecond(0)
        .withNano(0)
}

fun LocalDateTime.toEndOfDay(): LocalDateTime {
    return this
        .withHour(23)
        .withMinute(59)
        .withSecond(59)
        .withNano(999_999_999)
}

fun timeUntil(dateTime: LocalDateTime): TimeLeft? {
    val diff = Duration.between(LocalDateTime.now(), dateTime)
    if (diff.isNegative) return null

    val seconds = diff.seconds
    // Each smaller unit subtracts the larger ones already taken: 90061 seconds gives 1 day, 25 -
    // 24 = 1 hour, 1 minute and 1 second. A target in the past returns null.
    val d = TimeUnit.SECONDS.toDays(seconds)
    val h = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(d)
    val m = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.DAYS.toMinutes(d) - TimeUnit.HOURS.toMinutes(h)
    val s = seconds - TimeUnit.DAYS.toSeconds(d) - TimeUnit.HOURS.toSeconds(h) - TimeUnit.MINUTES.toSeconds(m)

    return TimeLeft(d.toInt(), h.toInt(), m.toInt(), s.toInt())
}

fun getDiffInMillis(
    start: LocalDateTime?,
    end: LocalDateTime?,
): Long? {
    return if (start != null && end != null) {
        // abs() makes the result the same whichever argument comes first.
        Duration.between(start, end).abs().toMillis()
    } else {
        null
    }
}

/**
 * Goes through whole milliseconds, so any finer precision is lost.
 */
fun Duration.toSecondsFloat(): Float = toMillis() / 1000.0f
fun Duration.toMinutesFloat(): Float = toSecondsFloat() / 60.0f
fun Duration.toHoursFloat(): Float = toMinutesFloat() / 60.0f
fun Duration.toDaysFloat(): Float = toHoursFloat() / 24.0f
