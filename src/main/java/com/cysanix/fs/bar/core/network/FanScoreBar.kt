/*
 * Keeps the Application passed to init and lazily builds one shared BarRepository from its string
 * resources and the predictor module's repository.
 */
package com.cysanix.fs.bar.core.network

import android.app.Application

import com.cysanix.fs.bar.core.R
import com.cysanix.fs.bar.core.network.data.BarRepository
import com.cysanix.fs.predictor.FanScorePredictor
import com.cysanix.network.core.ICNetwork

object FanScoreBar {
    private lateinit var application: Application

    /**
     * Built on first read, so init must have run by then, or the lateinit application throws.
     */
    val barRepository: BarRepository by lazy {
        BarRepository(
            clientId = application.getString(R.string.fanscore_client_id),
            barService = ICNetwork.getService(
                application.getString(R.string.fanscore_bar__url),
                BarService::class.java
            ),
            predictorRepository = FanScorePredictor.predictorRepository
        )
    }

    fun init(application: Application) {
        this.application = application
    }
}
