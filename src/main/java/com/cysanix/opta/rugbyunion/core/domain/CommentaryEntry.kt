/*
 * Turns network commentary rows into domain entries tagged with a fixed set of event types. The
 * nested enum maps each lower-case event string to a constant. The companion's from uses that
 * lookup as a filter: a row whose type matches no constant gives null instead of an entry, so
 * callers have to handle a nullable result.
 */
package com.cysanix.opta.rugbyunion.core.domain

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaCommentaryEntryNetworkModel

class CommentaryEntry(
    val type: Type,
    val title: String,
    val comment: String,
    val time: String
) {
    /**
     * Each id is the lower-case text that from compares against after lowercasing a row's type, so
     * an id containing capitals or a stray space could never match.
     */
    enum class Type(val id: String) {
        PLAYER_GOOD_TACKLES("player good tackles"),
        TEAM_GOOD_TACKLES("team good tackles"),
        TACKLE_TRY_SAVER("tackle - try saver"),
        TACKLE_BIG_HIT("tackle - big hit"),
        PLAYER_RUNS("player runs"),
        TEAM_RUNS("team runs"),
        TRY("try"),
        TRY_ASSIST("try assist"),
        TRY_PASSING_MOVE("try - passing move"),
        TRY_INDIVIDUAL_EFFORT("try - individual effort"),
        TRY_KICK_FROM("try - kick from"),
        TRY_ROLLING_MAUL("try - rolling maul"),
        TRY_CLOSE_RANGE("try - close range"),
        TRY_INTERCEPTION("try - interception"),
        PENALTY_TRY("penalty try"),
        CONVERSION_CHARGED_DOWN("conversion - charged down"),
        CONVERSION_HIT_CROSS_BAR("conversion - hit cross bar"),
        CONVERSION_KICKED("conversion - kicked"),
        CONVERSION_MISSED("conversion - missed"),
        CONVERSION_MISSED_LEFT("conversion - missed left"),
        CONVERSION_MISSED_RIGHT("conversion - missed right"),
        CONVERSION_HIT_LEFT_POST("conversion - hit left post"),
        CONVERSION_HIT_RIGHT_POST("conversion - hit right post"),
        CONVERSION_DROPPED_SHORT("conversion - dropped short"),
        DROP_GOAL_CHARGED_DOWN("drop goal - charged down"),
        DROP_GOAL_HIT_CROSS_BAR("drop goal - hit cross bar"),
        DROP_GOAL_KICKED("drop goal - kicked"),
        DROP_GOAL_MISSED("drop goal - missed"),
        DROP_GOAL_MISSED_LEFT("drop goal - missed left"),
        DROP_GOAL_MISSED_RIGHT("drop goal - missed right"),
        DROP_GOAL_HIT_LEFT_POST("drop goal - hit left post"),
        DROP_GOAL_HIT_RIGHT_POST("drop goal - hit right post"),
        DROP_GOAL_DROPPED_SHORT("drop goal - dropped short"),
        CLEAN_BREAK("clean break"),
        PENALTY_GOAL_HIT_CROSS_BAR("penalty goal - hit cross bar"),
        PENALTY_GOAL_KICKED("penalty goal - kicked"),
        PENALTY_GOAL_MISSED("penalty goal - missed"),
        PENALTY_GOAL_MISSED_LEFT("penalty goal - missed left"),
        PENALTY_GOAL_MISSED_RIGHT("penalty goal - missed right"),
        PENALTY_GOAL_HIT_LEFT_POST("penalty goal - hit left post"),
        PENALTY_GOAL_HIT_RIGHT_POST("penalty goal - hit right post"),
        PENALTY_GOAL_DROPPED_SHORT("penalty goal - dropped short"),
        PLAYER_TURNOVER_OWN_HALF("player turnover own half"),
        START_OF_FIRST_HALF("start of first half"),
        END_OF_FIRST_HALF("end of first half"),
        START_OF_SECOND_HALF("start of second half"),
        END_OF_SECOND_HALF("end of second half"),
        PLAYER_LINEOUTS("player lineouts"),
        YELLOW_CARD("yellow card"),
        RED_CARD("red card"),
        SUB_ON("substitution on"),
        SUB_OFF("substitution off"),
        MATCH_TEXT("match text");

        companion object {
            /**
             * Searches every constant in order, comparing the whole id with ==, so matching is
             * exact and case-sensitive; a null id returns null, as does an unknown string such as
             * "tackle-big hit".
             */
            fun fromId(id: String?): Type? = id?.let { pid -> values().find { pid == it.id } }
        }
    }

    companion object {
        /**
         * Lowercases the raw type before the lookup, so "Yellow Card" becomes "yellow card" and
         * maps to YELLOW_CARD, while the title keeps the original "Yellow Card" rather than the
         * enum id. A null or unrecognised type yields null, and a null comment or time becomes an
         * empty string.
         */
        internal fun from(model: OptaCommentaryEntryNetworkModel): CommentaryEntry? =
            Type.fromId(model.type?.lowercase())?.let { type ->
                CommentaryEntry(
                    type, model.type ?: "", model.comment ?: "", model.time ?: ""
                )
            }
    }
}
