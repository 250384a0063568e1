package com.cysanix.tracker.core.models

/**
 * A predictor answer: the question's type, id, open and close dates, the fixture and its sides, and
 * the answer chosen. The getters below give the same values under the names the trackers send.
 */
data class Question(
    val type: String,
    val id: String,
    val from: String,
    val until: String,
    val sourceId: String?,
    val homeSideId: String?,
    val homeSideName: String?,
    val awaySideId: String?,
    val awaySideName: String?,
    val answer: String
) {
    val predictorType: String get() = type
    val predictorId: String get() = id
    val openingDate: String get() = from
    val closingDate: String get() = until
    val fixtureId: String? get() = sourceId
    val fixtureHomeTeamId: String? get() = homeSideId
    val fixtureHomeTeam: String? get() = homeSideName
    val fixtureAwayTeamId: String? get() = awaySideId
    val fixtureAwayTeam: String? get() = awaySideName
    val userSelectionDescription: String get() = answer
}
