/*
 * User record combining a score summary with that user's answers list.
 */
package com.cysanix.fs.predictor.data.network.model

data class FanScoreUserNetworkModel(
    val id: String,
    val summary: FanScoreUserSummaryNetworkModel,
    val answers: List<AnswerNetworkModel> = emptyList()
)
