/*
 * Sets up the predictor module: init stores the Application and reads the client id from
 * resources, and the lazily built repository later uses that Application to resolve the service
 * URL. init must therefore run before predictorRepository or clientId is first read.
 */
package com.cysanix.fs.predictor

import android.app.Application

import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs.predictor.data.network.PredictorService
import com.cysanix.network.core.ICNetwork

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object FanScorePredictor {

    lateinit var clientId: String

    private lateinit var appContext: Application

    fun init(app: Application) {
        appContext = app
        clientId = app.getString(R.string.fanscore_client_id)
    }

    val predictorRepository by lazy {
        PredictorRepository(
            FanScoreAuth.authRepository,
            ICNetwork.getService(
                appContext.getString(R.string.fanscore_predictor_core__predictor_url),
                PredictorService::class.java
            ),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }
}
