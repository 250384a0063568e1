/*
 * Pairs a single user entry with a leaderboard, as the API returns them.
 */
package com.cysanix.fs.leaderboard.data.network.model

data class LeaderboardRankingsNetworkModel(val user: LeaderboardUserNetworkModel, val leaderboard: LeaderboardNetworkModel)
