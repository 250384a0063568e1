/*
 * Identifies a round by its id and holds its size as an integer.
 */
package com.cysanix.fs.predictor.data.network.model

data class RoundModel(
    val id: String,
    val size: Int)
