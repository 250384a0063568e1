/*
 * Network shape of one league as returned by the leagues endpoints. Owner and rankings are
 * nullable, so a league may arrive without either.
 */
package com.cysanix.fs.leagues.data.model

import com.cysanix.fs.leaderboard.data.network.model.LeaderboardRankingsNetworkModel

data class LeagueNetworkModel(
    val id: String,
    val name: String,
    val pin: String,
    val ownerId: String?,
    val rankings: LeaderboardRankingsNetworkModel?
)
