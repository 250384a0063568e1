/*
 * Domain user built from a network model, whose summary and every answer are converted into domain
 * types.
 */
package com.cysanix.fs.predictor.domain

import com.cysanix.fs.predictor.data.network.model.FanScoreUserNetworkModel

data class FanScoreUser
    (
    val id: String,
    val summary: FanScoreUserSummary,
    val answers: List<Answer> = listOf()
) {
    companion object {
        /**
         * Answers keep the network list's order because map preserves it; an empty list stays
         * empty.
         */
        internal fun from(networkModel: FanScoreUserNetworkModel): FanScoreUser = FanScoreUser(
            id = networkModel.id,
            summary = networkModel.summary.let { FanScoreUserSummary.from(it) },
            answers = networkModel.answers.map { Answer.from(it) }
        )
    }
}
