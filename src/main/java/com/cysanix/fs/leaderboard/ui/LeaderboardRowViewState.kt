/*
 * Preformatted display values for one leaderboard row, read by LeaderboardUserRowView.
 */
package com.cysanix.fs.leaderboard.ui

data class LeaderboardRowViewState(
    val position: String,
    val displayName: String,
    val avatarUrl: String?,
    val points: String,
    val streak: Int,
    val stars: Int
)
