package com.cysanix.notification.tags.core.domain.models

/**
 * Sealed class representing the different types of tags
 * - Fixture - String is the fixture id
 * - Team - String is the team id
 * - DefaultAlert - Default tags with no value
 * */
sealed class TagType {
    data class Fixture(val fixtureId: String) : TagType()
    data class Team(val teamId: String) : TagType()
    object DefaultAlert : TagType()
    /**
     * Custom covers names in a sport alert list; DefaultAlert is the fallback.
     */
    object Custom : TagType()
}
