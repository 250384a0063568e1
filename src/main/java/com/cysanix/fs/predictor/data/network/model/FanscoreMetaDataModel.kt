/*
 * Client metadata payload returned by getMetadata, listing its seasons.
 */
package com.cysanix.fs.predictor.data.network.model

data class FanscoreMetaDataModel(
        val seasons: List<SeasonModel>
)
