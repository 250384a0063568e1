/*
 * Response envelope pairing a status string with a list payload, covariant in T.
 */
package com.cysanix.fs.predictor.data.network.model

class FanScoreListResponse<out T>(
    val status: String,
    val data: List<T>
)
