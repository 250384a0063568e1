package com.belralin.icutils.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/** Formats this date with [pattern] in the device's locale and time zone. */
fun Date.toFormattedString(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/** Formats this date-time with [pattern] in the device's locale. */
fun LocalDateTime.getFormattedDate(pattern: String): String =
    format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))

/** Parses this text with [pattern]; null when it does not match. */
fun String.toDate(pattern: String = BELRALIN_BACKEND_DATETIME_FORMAT): Date? =
    try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(this)
    } catch (e: ParseException) {
        null
    }

/** 1 for true, 0 for false. */
fun Boolean.getInt(): Int = if (this) 1 else 0

@JvmName("getIntOf")
fun getInt(value: Boolean): Int = value.getInt()
