/*
 * One ranked user from the API, where id, rank and userType are required and the names and picture
 * may be null.
 */
package com.cysanix.fs.leaderboard.data.network.model

data class LeaderboardUserNetworkModel(
        val id: String,
        val firstName: String?,
        val lastName: String?,
        val screenName: String?,
        val profilePicture: String?,
        val rank: Int,
        val userType: String)
