package com.cysanix.fs.leaderboard.ui.multi

import com.cysanix.fs.predictor.data.network.model.MonthModel
import com.cysanix.fs.predictor.data.network.model.RoundModel
import com.cysanix.fs.predictor.data.network.model.SeasonModel

/**
 * The pages of the round, month and season tabs.
 */
data class LeaderboardTabsViewState(
    val rounds: List<RoundModel>,
    val months: List<MonthModel>,
    val seasons: List<SeasonModel>
)
