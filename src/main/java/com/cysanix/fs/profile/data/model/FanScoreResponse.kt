/*
 * Generic serializable envelope carrying a status string and a caller-chosen payload of type T.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class FanScoreResponse<T>(
    val status: String,
    val data: T
)
