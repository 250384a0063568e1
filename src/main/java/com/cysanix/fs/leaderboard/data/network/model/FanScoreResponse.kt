/*
 * Generic envelope pairing a status string with a typed payload.
 */
package com.cysanix.fs.leaderboard.data.network.model

class FanScoreResponse<T>(
    val status: String,
    val data: T)
