/*
 * Identifies a fixture and its two teams, which are matched against tags by
 * checkIfFixturesAreEnabled.
 */
package com.cysanix.notification.tags.core.common

data class FixtureInfo(
    val fixtureId: String,
    val homeTeamId: String,
    val awayTeamId: String
)
