/*
 * Generic serializable wrapper pairing a status string with a payload of type T.
 */
package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
class FanScoreResponse<T> (
        val status: String,
        val data: T
)
