/*
 * Gives each sport feed two tag-name prefixes, one for fixture tags and one for team
 * subscriptions, and uses them to build and parse names. Building prepends the prefix to an id.
 * Parsing checks the prefixes in declaration order and returns the text after the first match, or
 * null if none matches. Tag.type calls the fixture parser before the team parser.
 */
package com.cysanix.notification.tags.core.domain.models

enum class SportTagType(private val fixtureKey: String, private val teamKey: String) {
    CRICKET_CRICVIZ("c-cricviz-", "c-subscribed-cricviz-"),
    CRICKET_OPTA("c-opta-", "c-subscribed-opta-"),
    FOOTBALL_OPTA("f-opta-", "f-subscribed-opta-"),
    RUGBY_OPTA("ru-opta-", "ru-subscribed-opta-"),
    RUGBY_ELLIPSE("ru-rugbyviz-", "ru-subscribed-rugbyviz-"),
    BASKETBALL_FLIGHTSCOPE("b-fs-", "b-subscribed-fs-");

    /**
     * Example: FOOTBALL_OPTA.buildFixtureTagName("123") gives "f-opta-123".
     */
    fun buildFixtureTagName(fixtureId: String): String = "$fixtureKey${fixtureId}"
    
    fun buildTeamTagName(teamId: String): String = "$teamKey${teamId}"

    companion object {
        internal fun getFixtureIdFromTagName(
            name: String
        ): String? {
            // A match uses contains, not startsWith, so the prefix may appear anywhere in the
            // name, and substringAfter cuts at its first occurrence. For example, "c-opta-9"
            // misses CRICKET_CRICVIZ, matches CRICKET_OPTA, and yields "9".
            return when {
                name.contains(CRICKET_CRICVIZ.fixtureKey) -> name.substringAfter(CRICKET_CRICVIZ.fixtureKey)
                name.contains(CRICKET_OPTA.fixtureKey) -> name.substringAfter(CRICKET_OPTA.fixtureKey)
                name.contains(FOOTBALL_OPTA.fixtureKey) -> name.substringAfter(FOOTBALL_OPTA.fixtureKey)
                name.contains(RUGBY_OPTA.fixtureKey) -> name.substringAfter(RUGBY_OPTA.fixtureKey)
                name.contains(RUGBY_ELLIPSE.fixtureKey) -> name.substringAfter(RUGBY_ELLIPSE.fixtureKey)
                name.contains(BASKETBALL_FLIGHTSCOPE.fixtureKey) -> name.substringAfter(
                    BASKETBALL_FLIGHTSCOPE.fixtureKey
                )
                else -> null
            }
        }

        internal fun getTeamIdFromTagName(name: String): String? {
            return when {
                // Example: "f-subscribed-opta-42" fails the two cricket prefixes, matches
                // FOOTBALL_OPTA, and yields "42".
                name.contains(CRICKET_CRICVIZ.teamKey) -> name.substringAfter(CRICKET_CRICVIZ.teamKey)
                name.contains(CRICKET_OPTA.teamKey) -> name.substringAfter(CRICKET_OPTA.teamKey)
                name.contains(FOOTBALL_OPTA.teamKey) -> name.substringAfter(FOOTBALL_OPTA.teamKey)
                name.contains(RUGBY_OPTA.teamKey) -> name.substringAfter(RUGBY_OPTA.teamKey)
                name.contains(RUGBY_ELLIPSE.teamKey) -> name.substringAfter(RUGBY_ELLIPSE.teamKey)
                name.contains(BASKETBALL_FLIGHTSCOPE.teamKey) -> name.substringAfter(
                    BASKETBALL_FLIGHTSCOPE.teamKey
                )
                else -> null
            }
        }
    }
}
