/*
 * Holds one set of rugby union match statistics decoded from a network response with
 * kotlinx.serialization. Every field is nullable and defaults to null, so a payload that omits any
 * statistic still decodes, and that value is left null for callers to handle.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

/**
 * With no SerialName annotations, each property name is its own JSON key; possession and territory
 * decode as Double, all others as Int.
 */
@Serializable
data class OptaStatsNetworkModel(
    val possession: Double? = null,
    val territory: Double? = null,
    val tries: Int? = null,
    val conversionGoals: Int? = null,
    val penaltyGoals: Int? = null,
    val dropGoalsConverted: Int? = null,
    val metres: Int? = null,
    val tackles: Int? = null,
    val yellowCards: Int? = null,
    val redCards: Int? = null,
    val carriesCrossedGainLine: Int? = null,
    val passes: Int? = null,
    val missedTackles: Int? = null,
    val kicksFromHand: Int? = null,
    val cleanBreaks: Int? = null,
    val turnoversConceded: Int? = null,
    val penaltiesConceded: Int? = null,
    val lineoutsWon: Int? = null,
    val missedConversionGoals: Int? = null,
    val missedPenaltyGoals: Int? = null,
    val dropGoalMissed: Int? = null,
    val defendersBeaten: Int? = null,
    val offload: Int? = null,
    val kickFromHandMetres: Int? = null,
    val retainedKicks: Int? = null,
    val kickSuccess: Int? = null,
    val totalKicksSucceeded: Int? = null,
    val totalKicks: Int? = null
)
