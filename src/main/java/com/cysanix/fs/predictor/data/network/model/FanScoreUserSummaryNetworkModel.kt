/*
 * Score tallies that nest recursively as optional per-round (string-keyed) and per-month
 * (int-keyed) breakdowns.
 */
package com.cysanix.fs.predictor.data.network.model

data class FanScoreUserSummaryNetworkModel(
    val correct: Int,
    val incorrect: Int,
    val pending: Int,
    val streak: Int,
    val stars: Int,
    val rounds: Map<String, FanScoreUserSummaryNetworkModel>? = null,
    val months: Map<Int, FanScoreUserSummaryNetworkModel>? = null
)
