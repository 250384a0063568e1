/*
 * Competition entry listing its rounds and months and whether it is active.
 */
package com.cysanix.fs.predictor.data.network.model

data class CompetitionModel(
    val id: String,
    val active: Boolean,
    val rounds: List<RoundModel>,
    val months: List<MonthModel>
)
