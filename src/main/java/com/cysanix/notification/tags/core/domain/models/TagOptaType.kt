/*
 * Builds notification topic names by joining a per-sport fixture or team key with an id, and gets
 * the id back from such a name by finding which sport's key it contains.
 */
package com.cysanix.notification.tags.core.domain.models

/**
 * Enum which calculates Opta fixture and team [Tag] names (topics) based on
 * sport specific split of fixtures and teams for each respective sport.
 */
enum class TagOptaType(private val fixtureKey: String, private val teamKey: String) {
    CRICKET("c-opta-", "c-subscribed-opta-"),
    FOOTBALL("f-opta-", "f-subscribed-opta-"),
    RUGBY("ru-opta-", "ru-subscribed-opta-");

    /**
     * For example FOOTBALL.buildFixtureTagName("123") gives "f-opta-123".
     */
    fun buildFixtureTagName(fixtureId: String) = fixtureKey + fixtureId

    fun buildTeamTagName(teamId: String) = teamKey + teamId

    companion object {
        /**
         * Keys are tried in the order cricket, football, rugby, and the text after the first match
         * of that key is returned. So "f-opta-123" yields "123", and a name with no fixture key
         * yields null.
         */
        fun getFixtureIdFromTagName(name: String) = when {
            name.contains(CRICKET.fixtureKey) -> name.substringAfter(CRICKET.fixtureKey)
            name.contains(FOOTBALL.fixtureKey) -> name.substringAfter(FOOTBALL.fixtureKey)
            name.contains(RUGBY.fixtureKey) -> name.substringAfter(RUGBY.fixtureKey)
            else -> null
        }

        /**
         * Team keys are matched the same way, so "ru-subscribed-opta-9" yields "9".
         */
        fun getTeamIdFromTagName(name: String) = when {
            name.contains(CRICKET.teamKey) -> name.substringAfter(CRICKET.teamKey)
            name.contains(FOOTBALL.teamKey) -> name.substringAfter(FOOTBALL.teamKey)
            name.contains(RUGBY.teamKey) -> name.substringAfter(RUGBY.teamKey)
            else -> null
        }
    }
}
