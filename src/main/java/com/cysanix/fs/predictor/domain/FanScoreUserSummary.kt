/*
 * Holds a user's correct, incorrect, pending, streak and star counts, optionally broken down into
 * nested summaries keyed by round name and month number.
 */
package com.cysanix.fs.predictor.domain

import com.cysanix.fs.predictor.data.network.model.FanScoreUserSummaryNetworkModel

data class FanScoreUserSummary(
    val correct: Int,
    val incorrect: Int,
    val pending: Int,
    val streak: Int,
    val stars: Int,
    val rounds: Map<String, FanScoreUserSummary>? = null,
    val months: Map<Int, FanScoreUserSummary>? = null
) {
    companion object {
        /**
         * Recurses through mapValues, so keys are kept and each nested summary is converted the
         * same way; a null map stays null rather than becoming empty.
         */
        internal fun from(networkModel: FanScoreUserSummaryNetworkModel): FanScoreUserSummary = FanScoreUserSummary(
            correct = networkModel.correct,
            incorrect = networkModel.incorrect,
            pending = networkModel.pending,
            streak = networkModel.streak,
            stars = networkModel.stars,
            rounds = networkModel.rounds?.mapValues { FanScoreUserSummary.from(it.value) },
            months = networkModel.months?.mapValues { FanScoreUserSummary.from(it.value) }
        )
    }
}
