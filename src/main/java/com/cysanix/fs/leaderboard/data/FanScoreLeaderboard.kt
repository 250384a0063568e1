/*
 * Holds the leaderboard module's shared state. init stores the Application and reads the client id
 * from resources. leaderboardRepository is built once, on first read, from those values plus the
 * auth and predictor repositories.
 */
package com.cysanix.fs.leaderboard.data

import android.app.Application
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.common.R
import com.cysanix.fs.leaderboard.data.network.LeaderboardService
import com.cysanix.fs.predictor.FanScorePredictor
import com.cysanix.network.core.ICNetwork
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object FanScoreLeaderboard {

    lateinit var appContext: Application
    lateinit var clientId: String

    /**
     * Must run before leaderboardRepository is first read and before any leaderboard request is
     * made, since both read lateinit fields that throw until set.
     */
    fun init(app: Application) {
        appContext = app
        clientId = app.getString(R.string.fanscore_client_id)
    }

    val leaderboardRepository by lazy {
        LeaderboardRepository(
            ICNetwork.getService(
                appContext.getString(com.cysanix.fs.leaderboard.R.string.fanscore_leaderboard_core__leaderboard_url),
                LeaderboardService::class.java
            ),
            FanScorePredictor.predictorRepository,
            FanScoreAuth.authRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }
}
