/*
 * Holds app-wide leagues setup: init stores the Application and reads the client id, and
 * leaguesRepository is built lazily from them. init must run before leaguesRepository is first
 * read, because reading the uninitialised lateinit appContext throws.
 */
package com.cysanix.fs.leagues

import android.app.Application
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.leagues.data.LeaguesRepository
import com.cysanix.fs.leagues.data.network.LeaguesService
import com.cysanix.fs.predictor.FanScorePredictor
import com.cysanix.network.core.ICNetwork
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object FanScoreLeagues {

    lateinit var appContext: Application
    lateinit var clientId: String

    fun init(app: Application) {
        appContext = app
        clientId = app.getString(R.string.fanscore_client_id)
    }

    /**
     * This property should be used to access the leagues repository object.
     */
    val leaguesRepository: LeaguesRepository by lazy {
        // Built once on first access, then reused; it combines the leagues service URL, the auth
        // and predictor repositories, and IO and main schedulers.
        LeaguesRepository(
            ICNetwork.getService(appContext.getString(R.string.fanscore_leagues_core__leagues_url), LeaguesService::class.java),
            FanScoreAuth.authRepository,
            FanScorePredictor.predictorRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }
}
