/*
 * Builds the ordered list of overview items for one fixture. `map` appends the given ContentBlock
 * if there is one, then the event timeline, then a countdown, then the match information section.
 * Each section is built by a private helper that returns its own list. Event rows get player names
 * by matching ids against both squads merged, and the information rows come from the fixture's
 * venue, attendance, officials and title.
 */
package org.fensatro.app.features.main.matchcentre.overview

import com.belralin.icutils.utils.getLocalDateTimeFromZonedString
import com.belralin.icutils.utils.StringResourceItem
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.opta.rugbyunion.core.domain.Event
import com.cysanix.opta.rugbyunion.core.domain.Fixture
import com.cysanix.opta.rugbyunion.core.domain.OfficialType
import com.cysanix.opta.rugbyunion.core.domain.Player
import com.cysanix.opta.rugbyunion.core.domain.Team

import java.time.LocalDateTime

import org.fensatro.app.R
import org.fensatro.app.features.main.matchcentre.overview.MatchCentreOverviewAdapter.Item
import org.fensatro.app.ui.items.TeamEventItem
import org.fensatro.app.ui.mappers.FavouriteTeamItemMapper

object MatchCentreOverviewAdapterMapper {

    /**
     * Item order is fixed: ContentBlock, timeline, countdown, match information. The match
     * information header appears even when it has no rows beneath it.
     */
    fun map(fixture: Fixture, pcb: ContentBlock?): List<Item> {

        val result = mutableListOf<Item>()

        pcb?.let {
            result.add(Item.PCB(pcb))
        }

        // The timeline lists events in the reverse of the order they have in `fixture.events`.
        result.addAll(buildTimeline(fixture.homeTeam, fixture.awayTeam, fixture.events.reversed()))
        result.addAll(buildCountdown(fixture.date))

        val venue = fixture.venue
        val attendance = fixture.attendance
        // Each role takes the name of the first official with that role. A role with no official
        // gives null, and its row is later left out.
        val referee = fixture.officials.firstOrNull { it.role == OfficialType.REFEREE }?.name
        val assistantReferee = fixture.officials.firstOrNull { it.role == OfficialType.ASSISTANT }?.name
        val tmo = fixture.officials.firstOrNull { it.role == OfficialType.TMO }?.name
        result.addAll(buildMatchInformation(venue, attendance, referee, assistantReferee, tmo, fixture.title))

        return result
    }

    private fun buildTimeline(
        homeTeam: Team,
        awayTeam: Team,
        events: List<Event>
    ): List<Item> {
        // Home players come first in the merged list. If both squads share a player id, the lookup
        // in `mapTimelineEvent` picks the home player.
        val players = mutableListOf<Player>()
        players.addAll(homeTeam.players)
        players.addAll(awayTeam.players)
        return mapTimelineEvent(homeTeam, awayTeam, events, players)
    }

    private fun buildCountdown(matchDate: String): List<Item.Countdown> {
        val date = matchDate.getLocalDateTimeFromZonedString()
        // The check uses the device's local clock. At exactly kick-off time `isAfter` is false, so
        // the countdown is still shown; one second later the list is empty.
        return if (LocalDateTime.now().isAfter(date)) {
            listOf()
        } else {
            listOf(Item.Countdown(date))
        }
    }

    private fun buildMatchInformation(
        venue: String?,
        attendance: Int?,
        referee: String?,
        assistantReferee: String?,
        tmo: String?,
        title: String?
    ): List<Item> {
        val result = mutableListOf<Item>()
        // The header is added before the info rows whether or not `mapMatchInformation` returns
        // any.
        result.add(Item.Header(R.string.match_centre_overview_match_information_title))
        result.addAll(mapMatchInformation(venue, attendance, referee, assistantReferee, tmo, title))
        return result
    }

    private fun mapTimelineEvent(
        homeTeam: Team,
        awayTeam: Team,
        events: List<Event>,
        players: List<Player>
    ): List<Item> =
        if (events.isEmpty()) {
            listOf()
        } else {
            mutableListOf<Item>().apply {
                add(Item.Header(R.string.match_centre_overview_timeline_title))
                addAll(events.map { event ->
                    val player =
                        players.firstOrNull { event.playerId != null && it.id == event.playerId }
                    // Both team items are built again for every event.
                    Item.TimeLineEvent(
                        FavouriteTeamItemMapper.mapTeam(homeTeam),
                        FavouriteTeamItemMapper.mapTeam(awayTeam),
                        event.teamId.toString(),
                        TeamEventItem(
                            event.id.toString(),
                            event.type,
                            event.optaMinute ?: "",
                            player?.let { it.firstName } ?: "",
                            player?.let { it.lastName } ?: ""
                        )
                    )
                })
            }
        }

    private fun mapMatchInformation(
        venue: String?,
        attendance: Int?,
        referee: String?,
        assistantReferee: String?,
        tmo: String?,
        title: String?
    ): List<Item> =
        mutableListOf<Item>().apply {
            // The `!!` is only reached after the null-or-empty check has passed, so an empty venue
            // gives no row.
            if (venue.isNullOrEmpty().not()) {
                add(Item.Info(R.string.match_centre_overview_match_information_venue, StringResourceItem(R.string.empty_string_template, venue!!)))
            }
            // Zero counts as unknown: attendance 0 gives no row, while 12500 gives a row showing
            // "12500".
            if (attendance != null && attendance != 0) {
                add(Item.Info(R.string.match_centre_overview_match_information_attendance, StringResourceItem(R.string.empty_string_template, "$attendance")))
            }
            if (referee.isNullOrEmpty().not()) {
                add(Item.Info(R.string.match_centre_overview_match_information_referee, StringResourceItem(R.string.empty_string_template, referee!!)))
            }
            if (assistantReferee.isNullOrEmpty().not()) {
                add(Item.Info(R.string.match_centre_overview_match_information_assistant_referee, StringResourceItem(R.string.empty_string_template, assistantReferee!!)))
            }
            if (tmo.isNullOrEmpty().not()) {
                add(Item.Info(R.string.match_centre_overview_match_information_tmo, StringResourceItem(R.string.empty_string_template, tmo!!)))
            }
            // Only null is checked here, so an empty title still adds a stage row with empty text.
            if (title != null) {
                add(Item.Info(R.string.match_centre_overview_match_information_stage, toFullTitle(title)))
            }
        }

    private fun toFullTitle(title: String): StringResourceItem {
        // Only "GF", "QF" and "SF" map to their own strings. Any other title, such as "Pool A", is
        // shown as it stands through the template.
        return when (title) {
            "GF" -> StringResourceItem(R.string.match_centre_overview_match_information_round_GF)
            "QF" -> StringResourceItem(R.string.match_centre_overview_match_information_round_QF)
            "SF" -> StringResourceItem(R.string.match_centre_overview_match_information_round_SF)
            else -> StringResourceItem(R.string.empty_string_template, title)
        }
    }
}

// The receiver form buildCountdown calls.
private fun String.getLocalDateTimeFromZonedString() = getLocalDateTimeFromZonedString(this)
