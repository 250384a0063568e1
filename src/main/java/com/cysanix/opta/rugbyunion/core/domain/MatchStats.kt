/*
 * Holds match statistics as non-null values built from a nullable network model. from() returns
 * null only when the whole model is null. Otherwise every missing field becomes 0, or 0.0 for
 * possession and territory, so a zero may mean either none recorded or not supplied.
 */
package com.cysanix.opta.rugbyunion.core.domain

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaStatsNetworkModel

/**
 * Possession and territory are the only Double fields; every other statistic is an Int count.
 */
class MatchStats internal constructor(
    val possession: Double,
    val territory: Double,
    val tries: Int,
    val conversions: Int,
    val penaltyGoals: Int,
    val dropGoals: Int,
    val metres: Int,
    val tackles: Int,
    val yellowCards: Int,
    val redCards: Int,
    val carries: Int,
    val passes: Int,
    val missedTackles: Int,
    val kicksFromHand: Int,
    val cleanBreaks: Int,
    val turnovers: Int,
    val penaltiesConceded: Int,
    val lineouts: Int,
    val missedConversions: Int,
    val missedPenalties: Int,
    val missedDropGoals: Int,
    val defendersBeaten: Int,
    val offload: Int,
    val kickFromHandMetres: Int,
    val retainedKicks: Int,
    val kickSuccess: Int,
    val totalKicksSucceeded: Int,
    val totalKicks: Int
) {

    companion object {
        internal fun from(model: OptaStatsNetworkModel?): MatchStats? {
            return if (model != null) {
                // Arguments are positional, so their order must match the constructor exactly, and
                // swapping two Int arguments would still compile. Several source names differ from
                // the targets: conversionGoals feeds conversions, dropGoalsConverted feeds
                // dropGoals, carriesCrossedGainLine feeds carries, turnoversConceded feeds
                // turnovers, lineoutsWon feeds lineouts and dropGoalMissed feeds missedDropGoals.
                MatchStats(
                    model.possession ?: 0.0,
                    model.territory ?: 0.0,
                    model.tries ?: 0,
                    model.conversionGoals ?: 0,
                    model.penaltyGoals ?: 0,
                    model.dropGoalsConverted ?: 0,
                    model.metres ?: 0,
                    model.tackles ?: 0,
                    model.yellowCards ?: 0,
                    model.redCards ?: 0,
                    model.carriesCrossedGainLine ?: 0,
                    model.passes ?: 0,
                    model.missedTackles ?: 0,
                    model.kicksFromHand ?: 0,
                    model.cleanBreaks ?: 0,
                    model.turnoversConceded ?: 0,
                    model.penaltiesConceded ?: 0,
                    model.lineoutsWon ?: 0,
                    model.missedConversionGoals ?: 0,
                    model.missedPenaltyGoals ?: 0,
                    model.dropGoalMissed ?: 0,
                    model.defendersBeaten ?: 0,
                    model.offload ?: 0,
                    model.kickFromHandMetres ?: 0,
                    model.retainedKicks ?: 0,
                    model.kickSuccess ?: 0,
                    model.totalKicksSucceeded ?: 0,
                    model.totalKicks ?: 0
                )
            } else null
        }
    }
}
