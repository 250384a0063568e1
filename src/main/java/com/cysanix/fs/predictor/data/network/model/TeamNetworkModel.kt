/*
 * Carries a team's id and name; Team.from copies both into Team.
 */
package com.cysanix.fs.predictor.data.network.model

data class TeamNetworkModel(
    val id: String,
    val name: String
)
