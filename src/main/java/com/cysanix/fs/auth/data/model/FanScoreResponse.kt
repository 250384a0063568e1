package com.cysanix.fs.auth.data.model

internal class FanScoreResponse<T> (
        val status: String,
        val data: T
)
