/*
 * Holds a question from the network, with its options and optional home and away sides. It also
 * turns the validFrom and validTo strings into Date values on request. The validToDate and
 * validFromDate properties call the matching get methods, so each read parses the string again and
 * can throw ParseException.
 */
package com.cysanix.fs.predictor.data.network.model

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class QuestionNetworkModel (
    val label: String? = null,
    var correctAnswer: String? = null,
    val sport: String? = null,
    val sourceId: String? = null,
    val round: Int,
    var active: Boolean? = false,
    var validTo: String? = null,
    val validFrom: String? = null,
    var options: List<QuestionOptionNetworkModel> = listOf(),
    val id: String,
    val type: String,
    val homeSide: TeamNetworkModel? = null,
    val awaySide: TeamNetworkModel? = null) {

    /**
     * Without this JvmName, the JVM getter for this property would be named getValidToDate and
     * clash with the function below; the same applies to validFromDate.
     */
    val validToDate: Date @JvmName("validToDateOf") get() = getValidToDate()

    val validFromDate: Date @JvmName("validFromDateOf") get() = getValidFromDate()

    @Throws(ParseException::class)
    fun getValidToDate() : Date {

        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // callers.
        val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.getDefault())

        // The pattern matches the trailing Z as a quoted literal, not as a zone, so the zone is
        // fixed to GMT here; otherwise the time would be read in the device's default zone.
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        return dateFormat.parse(validTo)
    }

    @Throws(ParseException::class)
    fun getValidFromDate() : Date {

        // Uses the same pattern and GMT zone as getValidToDate, applied to validFrom.
        val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.getDefault())

        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        return dateFormat.parse(validFrom)
    }
}
