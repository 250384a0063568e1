/*
 * Turns rugby union fixtures into the match items the UI shows. mapMatchList pairs each fixture
 * with its notification flag from the tags, and mapMatch builds the item using mapMatchStatus,
 * which drops fixtures whose date will not parse. mapMatchesRounds sorts fixtures, finds the
 * current one relative to now and groups the mapped items by round name. mapFromToDate separately
 * picks a Monday-to-Monday week around the first upcoming date.
 */
package org.fensatro.app.ui.mappers

import com.belralin.icutils.utils.getLocalDateTimeFromZonedString
import com.cysanix.notification.tags.core.common.FixtureInfo
import com.cysanix.notification.tags.core.common.checkIfFixturesAreEnabled
import com.cysanix.notification.tags.core.domain.models.Tag
import com.cysanix.opta.rugbyunion.core.domain.Fixture
import com.cysanix.opta.rugbyunion.core.domain.FixtureStatus
import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.ui.items.MatchStatus
import org.fensatro.app.ui.items.MatchesRoundsItem
import org.fensatro.app.utils.toFixtureInfo
import timber.log.Timber
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object MatchItemMapper {

    /**
     * Picks the first date after today, otherwise the last date before today, and returns the week
     * around it. Any failure is logged and gives null, including a string that does not match the
     * pattern or no usable date.
     */
    fun mapFromToDate(dateStrings: List<String>): FromToDate? {
        return try {
            // The Z is a quoted literal, so the strings are read with no zone shift and must carry
            // exactly three millisecond digits.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'")

            val dates = dateStrings.map { LocalDateTime.parse(it, formatter).toLocalDate() }

            // First upcoming date, otherwise the most recent past one
            val now = LocalDate.now()
            // A date equal to today counts as neither. If every date is today or the list is
            // empty, the index is -1 and dates[-1] throws, which the catch turns into null.
            val currentIndex =
                dates.indexOfFirst { it.isAfter(now) }.takeIf { it >= 0 }
                    ?: dates.indexOfLast { it.isBefore(now) }

            // For a Wednesday date, weekStart is the Monday two days earlier and weekEnd is the
            // next Monday.
            val weekStart = getWeekStartForDate(dates[currentIndex])
            val weekEnd = weekStart.plusDays(7)

            return FromToDate(weekStart, weekEnd)
        } catch (e: Throwable) {
            Timber.e(e)
            null
        }
    }

    /**
     * Steps back one day at a time until Monday, at most six steps: a Monday returns itself and a
     * Sunday goes back six days.
     */
    private fun getWeekStartForDate(date: LocalDate): LocalDate {
        val dayOfWeek = DayOfWeek.MONDAY
        var startDate = date
        while (startDate.dayOfWeek != dayOfWeek) {
            startDate = startDate.minusDays(1)
        }
        return startDate
    }

    /**
     * Keeps the order of list. A fixture missing from the returned map counts as notifications
     * off, and fixtures whose status cannot be mapped are left out.
     */
    fun mapMatchList(list: List<Fixture>, tags: List<Tag>): List<MatchItem> {
        val fixtureIds: List<FixtureInfo> = list.map { fixture -> fixture.toFixtureInfo() }
        val fixtureIdResponseMap = checkIfFixturesAreEnabled(tags, fixtureIds)

        return list
            .mapNotNull { fixture ->
                val notificationsEnabled = fixtureIdResponseMap[fixture.id.toString()] ?: false
                mapMatch(fixture, notificationsEnabled)
            }
    }

    /**
     * Returns null when the fixture date cannot be parsed, so callers must drop it.
     */
    fun mapMatch(fixture: Fixture, notificationsEnabled: Boolean): MatchItem? {
        val status = mapMatchStatus(fixture, fixture.status) ?: return null

        return MatchItem(
            id = fixture.id.toString(),
            homeTeam = FavouriteTeamItemMapper.mapTeam(fixture.homeTeam),
            awayTeam = FavouriteTeamItemMapper.mapTeam(fixture.awayTeam),
            status = status,
            stadium = fixture.venue,
            round = fixture.round,
            roundName = fixture.roundName(),
            notificationsEnabled = notificationsEnabled,
            broadcasters = fixture.broadcasters
        )
    }

    /**
     * The date parse decides whether a status exists at all: any exception returns null before the
     * status is looked at.
     */
    private fun mapMatchStatus(fixture: Fixture, fixtureStatus: FixtureStatus): MatchStatus? {
        val localDateTime = try {
            val date = getLocalDateTimeFromZonedString(fixture.date)
            String.format(
                fixture.date,
                DateTimeFormatter.ofPattern("EEE d MMM")
            )
            String.format(fixture.date, DateTimeFormatter.ofPattern("HH:mm"))
            date
        } catch (e: Exception) {
            return null
        }
        return when (fixtureStatus) {
            // Postponed fixtures stay not started, with the second flag set only for POSTPONED.
            FixtureStatus.FIXTURE, FixtureStatus.POSTPONED ->
                MatchStatus.NotStarted(
                    localDateTime,
                    fixtureStatus == FixtureStatus.POSTPONED
                )
            FixtureStatus.LIVE -> {
                val minute = fixture.minute ?: 0
                val homeTeamScore = fixture.homeTeam.score ?: 0
                val awayTeamScore = fixture.awayTeam.score ?: 0
                val isOvertimeFirstHalf = fixtureStatus == FixtureStatus.ET_FIRST_HALF ||
                        fixtureStatus == FixtureStatus.ET_SECOND_HALF
                val isHalfTime = fixtureStatus == FixtureStatus.HALF_TIME

                MatchStatus.Live(
                    localDateTime,
                    minute,
                    homeTeamScore,
                    awayTeamScore,
                    isHalfTime,
                    isOvertimeFirstHalf
                )
            }
            // In-play statuses, half time included, become Live, with a missing minute or score
            // shown as 0. isHalfTime is set only for HALF_TIME and the extra-time flag for either
            // extra-time half.
            FixtureStatus.FIRST_HALF, FixtureStatus.ET_FIRST_HALF, FixtureStatus.HALF_TIME, FixtureStatus.SECOND_HALF,
            FixtureStatus.ET_SECOND_HALF -> {
                val homeTeamScore = fixture.homeTeam.score ?: 0
                val awayTeamScore = fixture.awayTeam.score ?: 0
                val minute = fixture.minute ?: 0
                val isOvertimeFirstHalf = fixtureStatus == FixtureStatus.ET_FIRST_HALF ||
                        fixtureStatus == FixtureStatus.ET_SECOND_HALF
                val isHalfTime = fixtureStatus == FixtureStatus.HALF_TIME

                MatchStatus.Live(
                    localDateTime,
                    minute,
                    homeTeamScore,
                    awayTeamScore,
                    isHalfTime,
                    isOvertimeFirstHalf
                )
            }
            // Abandoned and cancelled matches count as finished with their own flag set.
            FixtureStatus.RESULT, FixtureStatus.ABANDONED, FixtureStatus.CANCELLED -> {
                val homeTeamScore = fixture.homeTeam.score ?: 0
                val awayTeamScore = fixture.awayTeam.score ?: 0

                MatchStatus.Finished(
                    localDateTime,
                    homeTeamScore,
                    awayTeamScore,
                    isAbandoned = fixtureStatus == FixtureStatus.ABANDONED,
                    isCancelled = fixtureStatus == FixtureStatus.CANCELLED
                )
            }
        }
    }

    /**
     * Sorts by the raw date string, which gives time order because the pattern is fixed width with
     * the largest unit first. Every date must match the pattern, since a parse failure is not
     * caught here. Round groups keep the order in which each round first appears.
     */
    fun mapMatchesRounds(list: List<Fixture>, tags: List<Tag>): MatchesRoundsItem {
        val fixturesList = list.sortedBy { it.date }
        val currentDate = LocalDateTime.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'")

        // First upcoming fixture, otherwise the most recent past one
        val currentIndex =
            fixturesList.indexOfFirst {
                LocalDateTime.parse(it.date, formatter).isAfter(currentDate)
            }.takeIf { it != -1 }
                ?: fixturesList.indexOfLast {
                    LocalDateTime.parse(it.date, formatter).isBefore(currentDate)
                }

        val mappedMatchList = mapMatchList(fixturesList, tags)

        // Needs at least one fixture dated before or after now, otherwise the index is -1 and there
        // is no current round.
        val currentRound = fixturesList.getOrNull(currentIndex)?.roundName()

        val matchItems = mappedMatchList.groupBy { it.roundName }

        return MatchesRoundsItem(
            currentRoundName = currentRound,
            itemMatchesRound = matchItems
        )
    }

    /**
     * Uses the title when it is non-empty, otherwise the round number as text: a fixture with no
     * title in round 3 is grouped under 3.
     */
    private fun Fixture.roundName(): String {
        return if (!title.isNullOrEmpty()) {
            title ?: "TBC"
        } else {
            round.toString()
        }
    }

    /**
     * The from date is a Monday and the to date is the Monday seven days after it.
     */
    data class FromToDate(val from: LocalDate, val to: LocalDate)
}

// The MatchItem form mapMatch builds, with the teams as home and away and the venue as stadium.
private fun MatchItem(
    id: String, homeTeam: org.fensatro.app.ui.items.TeamItem, awayTeam: org.fensatro.app.ui.items.TeamItem, status: MatchStatus, stadium: String?, round: Int?,
    roundName: String, notificationsEnabled: Boolean, broadcasters: List<String>
) = MatchItem(id, homeTeam, awayTeam, status, stadium, round, roundName, notificationsEnabled, broadcasters)

// The rounds form mapMatchesRounds builds.
private fun MatchesRoundsItem(currentRoundName: String?, itemMatchesRound: Map<String, List<MatchItem>>) =
    MatchesRoundsItem(currentRound = currentRoundName, matches = itemMatchesRound)
