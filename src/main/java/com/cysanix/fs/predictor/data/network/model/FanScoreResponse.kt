/*
 * Response envelope pairing a status string with a single payload of type T.
 */
package com.cysanix.fs.predictor.data.network.model

class FanScoreResponse<T>(
    val status: String,
    val data: T
)
