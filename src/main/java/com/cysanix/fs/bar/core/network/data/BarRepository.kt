/*
 * Fetches bar data for the current predictor season and competition, remembering the type of the
 * last bar received.
 */
package com.cysanix.fs.bar.core.network.data

import com.cysanix.fs.bar.core.network.BarService
import com.cysanix.fs.bar.core.network.model.BarModel
import com.cysanix.fs.predictor.data.PredictorRepository

import io.reactivex.Single

class BarRepository(
    private val clientId: String,
    private val barService: BarService,
    private val predictorRepository: PredictorRepository
) {
    var barType: BarModel.Type? = null
        private set

    /**
     * Runs the config lookup, then the bar request, unwraps the response's data, and sets barType
     * only on success, so a failed call keeps the previous value.
     */
    fun getBarData(token: String): Single<BarModel> = predictorRepository
        .getCurrentPredictorConfig()
        .flatMap {
            barService.getBarData(
                token = token,
                clientId = clientId,
                seasonId = it.season.id,
                competitionId = it.competition.id
            )
        }
        .map {
            it.data
        }
        .doOnSuccess { barType = it.type }
}
