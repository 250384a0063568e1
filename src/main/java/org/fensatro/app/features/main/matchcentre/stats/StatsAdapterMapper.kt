/*
 * Builds the ordered rows of a match-centre stats list from home and away match stats, with home
 * values on the left and away values on the right. The rows run in four sections, each opened by a
 * header: attack, defence, kicking and penalty. Most rows come from mapStatItem, which turns a
 * pair of counts into display strings and a left-side share. Kick success is one double row that
 * shows each team's own ratio. An optional content block goes first. The object keeps no state, so
 * each call depends only on its arguments.
 */
package org.fensatro.app.features.main.matchcentre.stats

import androidx.annotation.StringRes
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.opta.rugbyunion.core.domain.MatchStats
import org.fensatro.app.R
import org.fensatro.app.features.main.matchcentre.stats.StatsAdapter.Item
import kotlin.math.roundToInt

/**
 * Stateless mapper, so calls can be made from any caller without setup or ordering.
 */
object StatsAdapterMapper {
    /**
     * The two colours are passed unchanged into every stat row so both bars use the same team
     * colours.
     */
    fun mapMatchStats(
        pcb: ContentBlock?,
        homeTeamStats: MatchStats?,
        awayTeamStats: MatchStats?,
        homeTeamColor: Int,
        awayTeamColor: Int
    ): List<StatsAdapter.Item> {
        // If either team's stats are missing the result is empty, and pcb is dropped too, so no
        // content block shows without stats.
        return if (homeTeamStats == null || awayTeamStats == null) {
            // Any missing side makes the whole list empty rather than giving half-filled rows.
            listOf()
        } else {
            // Possession and territory are fractions turned into whole percents, e.g. 0.537 × 100
            // = 53.7, rounded to 54. In the kick-success double row, home progress is
            // succeeded/total, e.g. 6/8 = 0.75. Away progress is 1 − succeeded/total, e.g. 1 − 4/5
            // = 0.2, so the away bar fills from the right. A zero total gives 0f for home and 1f
            // for away, which shows both bars as empty on their own side.
            listOf(
                Item.Header(R.string.match_centre_stats_attack),
                mapStatItem(
                    R.string.match_centre_stats_tries,
                    homeTeamStats.tries,
                    awayTeamStats.tries,
                    homeTeamColor,
                    awayTeamColor
                ),
                mapStatItem(
                    R.string.match_centre_stats_possession,
                    (homeTeamStats.possession * 100).roundToInt(),
                    (awayTeamStats.possession * 100).roundToInt(),
                    homeTeamColor,
                    awayTeamColor
                ),
                mapStatItem(
                    R.string.match_centre_stats_clean_breaks,
                    homeTeamStats.cleanBreaks,
                    awayTeamStats.cleanBreaks,
                    homeTeamColor,
                    awayTeamColor
                ),
                mapStatItem(
                    R.string.match_centre_stats_defenders_beaten,
                    homeTeamStats.defendersBeaten,
                    awayTeamStats.defendersBeaten,
                    homeTeamColor,
                    awayTeamColor
                ),
                mapStatItem(
                    R.string.match_centre_stats_off_loads,
                    homeTeamStats.offload,
                    awayTeamStats.offload,
                    homeTeamColor,
                    awayTeamColor
                ),
                Item.Header(R.string.match_centre_stats_defence),
                mapStatItem(
                    R.string.match_centre_stats_territory,
                    (homeTeamStats.territory * 100).roundToInt(),
                    (awayTeamStats.territory * 100).roundToInt(),
                    homeTeamColor,
                    awayTeamColor
                ),
                mapStatItem(
                    R.string.match_centre_stats_tackles,
                    homeTeamStats.tackles,
                    awayTeamStats.tackles,
                    homeTeamColor,
                    awayTeamColor
                ),
                mapStatItem(
                    R.string.match_centre_stats_missed_tackles,
                    homeTeamStats.missedTackles,
                    awayTeamStats.missedTackles,
                    homeTeamColor,
                    awayTeamColor
                ),
                mapStatItem(
                    R.string.match_centre_stats_turnovers,
                    homeTeamStats.turnovers,
                    awayTeamStats.turnovers,
                    homeTeamColor,
                    awayTeamColor
                ),
                Item.Header(R.string.match_centre_stats_kicking),
                mapStatItem(
                    R.string.match_centre_stats_metres,
                    homeTeamStats.kickFromHandMetres,
                    awayTeamStats.kickFromHandMetres,
                    homeTeamColor,
                    awayTeamColor
                ),
                mapStatItem(
                    R.string.match_centre_stats_kicks_retained,
                    homeTeamStats.retainedKicks,
                    awayTeamStats.retainedKicks,
                    homeTeamColor,
                    awayTeamColor
                ),
                Item.DoubleStat(
                    Item.StatItem(
                        titleRes = R.string.match_centre_stats_kicks_success,
                        leftValue = "${homeTeamStats.totalKicksSucceeded}/${homeTeamStats.totalKicks}",
                        rightValue = "",
                        leftProgress = if (homeTeamStats.totalKicks == 0) 0f else homeTeamStats.totalKicksSucceeded.toFloat() / homeTeamStats.totalKicks,
                        leftColor = homeTeamColor,
                        rightColor = awayTeamColor
                    ),
                    Item.StatItem(
                        titleRes = R.string.match_centre_stats_kicks_success,
                        leftValue = "",
                        rightValue = "${awayTeamStats.totalKicksSucceeded}/${awayTeamStats.totalKicks}",
                        leftProgress = if (awayTeamStats.totalKicks == 0) 1f else 1 - awayTeamStats.totalKicksSucceeded.toFloat() / awayTeamStats.totalKicks,
                        leftColor = homeTeamColor,
                        rightColor = awayTeamColor
                    )
                ),
                Item.Header(R.string.match_centre_stats_penalty),
                mapStatItem(
                    R.string.match_centre_stats_penalties_conceded,
                    homeTeamStats.penaltiesConceded,
                    awayTeamStats.penaltiesConceded,
                    homeTeamColor,
                    awayTeamColor
                )
            ).toMutableList().apply {
                // The list is copied to a mutable one only so the block can be put at index 0,
                // ahead of the attack header.
                if (pcb != null) add(0, StatsAdapter.Item.PCB(pcb))
            }
        }
    }

    /**
     * Builds one head-to-head row. Both counts are shown as plain integer strings.
     */
    private fun mapStatItem(
        @StringRes titleRes: Int,
        leftValue: Int,
        rightValue: Int,
        leftColor: Int,
        rightColor: Int
    ): Item.StatItem {
        // leftProgress is the left team's share of the combined total, e.g. 3 against 1 gives 3/4
        // = 0.75. When both are zero the share is set to 0.5, an even split, instead of dividing 0
        // by 0, which would give NaN.
        return Item.StatItem(
            titleRes = titleRes,
            leftValue = leftValue.toString(),
            rightValue = rightValue.toString(),
            leftProgress = if (leftValue + rightValue == 0) 0.5f else leftValue.toFloat() / (leftValue + rightValue),
            leftColor = leftColor,
            rightColor = rightColor
        )
    }
}

// The stat form the rows are built in, with the left side's share as leftProgress.
private fun StatsAdapter.Item.Companion.StatItem(
    titleRes: Int, leftValue: String, rightValue: String, leftProgress: Float, leftColor: Int, rightColor: Int
) = StatsAdapter.Item.StatItem(titleRes, leftValue, rightValue, leftProgress, leftColor, rightColor)
