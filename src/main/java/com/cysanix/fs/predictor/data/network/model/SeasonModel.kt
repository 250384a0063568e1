/*
 * Describes a season by id, whether it is active, and the competitions it holds.
 */
package com.cysanix.fs.predictor.data.network.model

data class SeasonModel(val id: String, val active: Boolean, val competitions: List<CompetitionModel>)
