/*
 * Immutable poll vote as a BroadcastTrackingEvent; the poll and selection fields are required,
 * while the five fixture fields default to empty strings and may be omitted.
 */
package com.cysanix.tracker.core.models

class BroadcastPollVote constructor(
    val pollType: String,
    val pollId: String,
    val pollOpeningDate: String,
    val pollClosingDate: String,
    val userSelectionId: String,
    val userSelectionDescription: String,
    val currentUserSelectionPercentage: Int,
    val fixtureId: String = "",
    val fixtureHomeTeamId: String = "",
    val fixtureHomeTeam: String = "",
    val fixtureAwayTeamId: String = "",
    val fixtureAwayTeam: String = ""
) : BroadcastTrackingEvent
