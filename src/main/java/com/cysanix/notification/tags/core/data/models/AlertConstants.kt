/*
 * String names of per-sport alert tags, with one list per sport grouping that sport's names. The
 * lists refer to the constants declared below them, which works because const vals are
 * compile-time constants inlined into the list initializers.
 */
package com.cysanix.notification.tags.core.data.models

/**
 * Four cricket alert names, kept in declaration order.
 */
val cricketAlertList = listOf(
    CRICKET_ALERT_WICKET,
    CRICKET_ALERT_RESULTS,
    CRICKET_ALERT_SESSIONS,
    CRICKET_ALERT_TOSS
)

/**
 * Ten rugby alert names, each carrying the RU infix.
 */
val rugbyAlertList = listOf(
    RUGBY_ALERT_PENALTY,
    RUGBY_ALERT_SUBSTITUTION,
    RUGBY_ALERT_BOOKING,
    RUGBY_ALERT_TRY,
    RUGBY_ALERT_CONVERSION,
    RUGBY_ALERT_DROP_GOAL,
    RUGBY_ALERT_STATE,
    RUGBY_ALERT_LINEUP,
    RUGBY_ALERT_PENALTY_TRY,
    RUGBY_ALERT_KICKOFF
)

/**
 * Thirteen football alert names; the trailing comma is legal Kotlin.
 */
val footBallAlertList = listOf(
    FOOTBALL_ALERT_GOAL,
    FOOTBALL_ALERT_LINEUP,
    FOOTBALL_ALERT_KICKOFF,
    FOOTBALL_ALERT_YELLOW_CARD,
    FOOTBALL_ALERT_RED_CARD,
    FOOTBALL_ALERT_HALF_TIME,
    FOOTBALL_ALERT_FULL_TIME,
    FOOTBALL_ALERT_STATE,
    FOOTBALL_ALERT_BOOKING,
    FOOTBALL_ALERT_MISSED_PENALTY,
    FOOTBALL_ALERT_CHECKIN_REMINDER,
    FOOTBALL_ALERT_ABANDONED,
    FOOTBALL_ALERT_POSTPONE,
)

/**
 * Cricket names share no value with the football or rugby names.
 */
const val CRICKET_ALERT_WICKET = "wicketAlert"
const val CRICKET_ALERT_RESULTS = "resultAlert"
const val CRICKET_ALERT_SESSIONS = "sessionsAlert"
const val CRICKET_ALERT_TOSS = "tossAlert"

// Rugby Alerts
const val RUGBY_ALERT_PENALTY = "penaltyRUAlert"
const val RUGBY_ALERT_SUBSTITUTION = "substitutionRUAlert"
const val RUGBY_ALERT_BOOKING = "bookingRUAlert"
const val RUGBY_ALERT_TRY = "tryRUAlert"
const val RUGBY_ALERT_CONVERSION = "conversionRUAlert"
const val RUGBY_ALERT_DROP_GOAL = "dropGoalRUAlert"
/**
 * Differs from the football "stateAlert" only by the RU infix, which keeps every rugby name
 * distinct from the football name for the same event.
 */
const val RUGBY_ALERT_STATE = "stateRUAlert"
const val RUGBY_ALERT_LINEUP = "lineUpRUAlert"
const val RUGBY_ALERT_PENALTY_TRY = "penaltyTryRUAlert"
const val RUGBY_ALERT_KICKOFF = "kickOffRUAlert"

/**
 * Football names carry no sport marker, unlike the rugby ones.
 */
const val FOOTBALL_ALERT_GOAL = "goalAlert"
const val FOOTBALL_ALERT_LINEUP = "lineupAlert"
const val FOOTBALL_ALERT_KICKOFF = "kickoffAlert"
const val FOOTBALL_ALERT_YELLOW_CARD = "yellowCardAlert"
const val FOOTBALL_ALERT_RED_CARD = "redCardAlert"
const val FOOTBALL_ALERT_HALF_TIME = "halfTimeAlert"
const val FOOTBALL_ALERT_FULL_TIME = "fullTimeAlert"
const val FOOTBALL_ALERT_STATE = "stateAlert"
const val FOOTBALL_ALERT_BOOKING = "bookingAlert"
const val FOOTBALL_ALERT_MISSED_PENALTY = "missedPenaltyAlert"
const val FOOTBALL_ALERT_CHECKIN_REMINDER = "checkinReminderAlert"
const val FOOTBALL_ALERT_ABANDONED = "abandonedAlert"
const val FOOTBALL_ALERT_POSTPONE = "postponedAlert"
