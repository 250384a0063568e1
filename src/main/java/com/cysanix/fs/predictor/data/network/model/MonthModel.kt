/*
 * Month entry within a competition, identified by id with an integer size.
 */
package com.cysanix.fs.predictor.data.network.model

data class MonthModel(
    val id: String,
    val size: Int
)
