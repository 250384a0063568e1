/*
 * Decides for each fixture whether it is enabled. It combines fixture tags and team tags, and a
 * fixture tag takes precedence over either team's tag.
 */
package com.cysanix.notification.tags.core.common

import com.cysanix.notification.tags.core.domain.models.Tag
import com.cysanix.notification.tags.core.domain.models.TagType

internal const val BACKEND_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

internal fun checkIfFixturesAreEnabled(
    tags: List<Tag>,
    fixtures: List<FixtureInfo>
): Map<String, Boolean> {
    val teams = tags
        .filter { it.type is TagType.Team }
        .associate { (it.type as TagType.Team).teamId to (it.value == true) }

    val fixtureTags = tags
        .filter { it.type is TagType.Fixture }
        .associate { (it.type as TagType.Fixture).fixtureId to (it.value == true) }

    return fixtures.associate {
        val homeTeamEnabled = teams[it.homeTeamId]
        val awayTeamEnabled = teams[it.awayTeamId]
        val fixtureEnabled = fixtureTags[it.fixtureId]

        // The result is true if either side passes. With no fixture tag, an enabled away team
        // alone enables the fixture.
        val isEnabled =
            checkIfFixtureIsEnabled(teamIsEnabled = homeTeamEnabled, fixtureIsEnabled = fixtureEnabled) or
                    checkIfFixtureIsEnabled(teamIsEnabled = awayTeamEnabled, fixtureIsEnabled = fixtureEnabled)

        it.fixtureId to isEnabled
    }
}

internal fun checkIfFixtureIsEnabled(
    teamIsEnabled: Boolean?,
    fixtureIsEnabled: Boolean?
): Boolean {
    // An explicit fixture tag decides the outcome alone. With the home team true and the fixture
    // tag false, the result is false.
    return when (fixtureIsEnabled) {
        true -> true
        false -> false
        null -> {
            when (teamIsEnabled) {
                // A team with no tag is treated as disabled.
                true -> true
                else -> false
            }
        }
    }
}
