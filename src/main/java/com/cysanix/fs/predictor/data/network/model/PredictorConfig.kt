/*
 * Groups one season and one competition into a single configuration value.
 */
package com.cysanix.fs.predictor.data.network.model

data class PredictorConfig (
    val season: SeasonModel,
    val competition: CompetitionModel)
