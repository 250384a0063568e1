/*
 * Identifies a question by its id, sport, competition id and round number.
 */
package com.cysanix.fs.predictor.data.network.model

data class QuestionDetailsNetworkModel (
    val questionId: String,
    val sport: String,
    val competitionId: String,
    val round: Int)
