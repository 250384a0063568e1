/*
 * Network form of a leaderboard: a size value plus its users.
 */
package com.cysanix.fs.leaderboard.data.network.model

data class LeaderboardNetworkModel(val size: Int, val users: List<LeaderboardUserNetworkModel>)
