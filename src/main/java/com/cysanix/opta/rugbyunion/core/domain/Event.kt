/*
 * Turns an Opta network event into a domain Event, or null when it can't be used. The nested Type
 * and Period enums carry the exact feed strings, and Event.from looks both up by string before
 * checking that minute and second are present. An event whose type or period text is unknown is
 * dropped rather than failing.
 */
package com.cysanix.opta.rugbyunion.core.domain

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaEventNetworkModel

data class Event(
    val id: Int,
    val type: Type,
    val period: Period,
    val minute: Int,
    val second: Int,
    val playerId: Long? = null,
    val teamId: Long? = null,
    val optaMinute: String? = null
) {
    /**
     * Each id must equal the feed's type text exactly, case included; changing one stops those
     * events from parsing.
     */
    enum class Type(val id: String) {
        START("Start"),
        END("End"),
        FIRST_HALF_START("First Half Start"),
        FIRST_HALF_END("First Half End"),
        SECOND_HALF_START("Second Half Start"),
        SECOND_HALF_END("Second Half End"),
        PENALTY("Penalty"),
        TRY("Try"),
        CONVERSION("Conversion"),
        DROP_GOAL("Drop goal"),
        MISSED_DROP_GOAL("Missed drop goal"),
        PENALTY_TRY("Penalty Try"),
        YELLOW_CARD("Yellow card"),
        RED_CARD("Red card"),
        SUB_ON("Sub On"),
        SUB_OFF("Sub Off");

        companion object {

            /**
             * A null id becomes -1, which equals no entry, so it yields null, as does any unknown
             * or differently cased string.
             */
            fun fromId(id: String?) =
                Type.values().find { it.id == id ?: -1 }
        }
    }

    enum class Period(val id: String) {
        FIRST_HALF("First Half"),
        SECOND_HALF("Second Half"),
        EXTRA_TIME_FIRST_HALF("Extra Time First Half"),
        EXTRA_TIME_SECOND_HALF("Extra Time Second Half");

        companion object {

            fun fromId(id: String?) =
                Period.values().find { it.id == id ?: -1 }
        }
    }

    companion object {
        @Suppress("ComplexMethod")
        internal fun from(model: OptaEventNetworkModel): Event? {
            val type = Type.fromId(model.type)
            val period = Period.fromId(model.period)

            // All four checks must pass; for example a Try in the First Half with a null second
            // gives null.
            return if (type != null && period != null &&
                        model.minute != null && model.second != null) {
                Event(
                        id = model.id,
                        type = type,
                        period = period,
                        minute = model.minute.toInt(),
                        second = model.second.toInt(),
                        playerId = model.playerId,
                        teamId = model.teamId,
                        optaMinute = model.optaMinute
                )
            } else null
        }
    }
}
