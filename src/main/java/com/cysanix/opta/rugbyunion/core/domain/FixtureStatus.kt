/*
 * Maps raw status strings to enum values and marks which values count as in-play. from() scans
 * every value for an exact string match and returns null for unknown or null input.
 */
package com.cysanix.opta.rugbyunion.core.domain

enum class FixtureStatus(val status: String) {
    FIXTURE("fixture"),
    LIVE("live"),
    RESULT("result"),
    FIRST_HALF("first half"),
    HALF_TIME("halftime"),
    SECOND_HALF("second half"),
    ET_FIRST_HALF("extra time first half"),
    ET_SECOND_HALF("extra time second half"),
    POSTPONED("postponed"),
    ABANDONED("abandoned"),
    CANCELLED("cancelled");

    /**
     * True only for the two halves, half time and the two extra-time halves. LIVE itself returns
     * false, as do FIXTURE, RESULT, POSTPONED, ABANDONED and CANCELLED.
     */
    fun isLive(): Boolean {
        return listOf<FixtureStatus>(
            FIRST_HALF,
            HALF_TIME,
            SECOND_HALF,
            ET_FIRST_HALF,
            ET_SECOND_HALF
        ).contains(this)
    }

    companion object {
        /**
         * The comparison is exact and case-sensitive, so "Live" or "half time" both give null.
         */
        fun from(status: String?): FixtureStatus? {
            for (fixtureStatus in values()) {
                if (fixtureStatus.status == status) {
                    return fixtureStatus
                }
            }
            return null
        }
    }
}
