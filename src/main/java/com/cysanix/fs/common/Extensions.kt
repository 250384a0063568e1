/*
 * Helpers for converting between Date and UTC timestamp strings with milliseconds, rendering HTML
 * as Spanned text, and prefixing auth tokens.
 */
package com.cysanix.fs.common

import android.text.Html
import android.text.Spanned

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

fun String.toDate(): Date {
    // A new formatter is made on each call, and parse throws ParseException on text that doesn't
    // match this pattern.
    val format = SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.parse(this)
}

fun Date.toDateString(): String {
    val format = SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(this)
}

fun String.toHtml(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}

fun getTokenString(token: String): String {
    // For example, "abc" becomes "Bearer abc", while a token containing "Bearer " anywhere is
    // returned unchanged.
    return if (!token.contains("Bearer ")) { "Bearer $token" } else { token }
}
