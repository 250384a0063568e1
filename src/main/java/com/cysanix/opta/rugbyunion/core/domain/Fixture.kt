/*
 * Builds a domain Fixture from an Opta fixture network model, returning null when a required field
 * or either team cannot be converted. Teams and status are converted first, and the tbc text is
 * matched to a Tbc entry. Missing optional lists become empty, and events or officials that fail
 * their own conversion are dropped without rejecting the fixture.
 */
package com.cysanix.opta.rugbyunion.core.domain

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaFixtureNetworkModel

data class Fixture(
    val id: Long,
    val status: FixtureStatus,
    val date: String,
    val round: Int? = null,
    val title: String? = null,
    var roundTypeId: Int? = null,
    val competitionId: Int,
    val competitionName: String? = null,
    val homeTeam: Team,
    val awayTeam: Team,
    val minute: Int? = null,
    val venue: String? = null,
    val broadcasters: List<String>,
    val events: List<Event>,
    val officials: List<Official>,
    var groupName: String? = null,
    val attendance: Int? = null,
    val tbc: Tbc? = null
) {
    companion object {

        internal fun from(
            model: OptaFixtureNetworkModel
        ) : Fixture? {
            val homeTeam = Team.from(model.homeTeam)
            val awayTeam = Team.from(model.awayTeam)
            val status = FixtureStatus.from(model.status)
            // Takes the first Tbc entry whose tbc equals the model's value; a null model tbc gives
            // null.
            val tbc = Tbc
                    .values()
                    .find { model.tbc?.equals(it.tbc) ?: false }

            return with(model){
                // Inside with, status, homeTeam and awayTeam name the converted locals, which
                // shadow the model's fields, while this.status is the raw model value.
                if (id != null && status != null && this.status != null &&
                    date != null && compId != null && homeTeam != null &&
                    awayTeam != null
                ) {
                    // Only the venue's name is kept, and roundTypeId and groupName stay var so
                    // they can be reassigned after construction.
                    Fixture(
                        id = this.id,
                        status = status,
                        date = date,
                        title = title,
                        round = round,
                        roundTypeId = roundTypeId,
                        competitionId = compId,
                        competitionName = compName,
                        homeTeam = homeTeam,
                        awayTeam = awayTeam,
                        minute = minute,
                        venue = venue?.name,
                        broadcasters = broadcasters ?: listOf(),
                        events = events?.map(Event::from)?.filterNotNull() ?: listOf(),
                        officials = officials?.map(Official::from)?.filterNotNull() ?: listOf(),
                        groupName = groupName,
                        attendance = attendance,
                        tbc = tbc
                    )
                } else null
            }
        }
    }
}
