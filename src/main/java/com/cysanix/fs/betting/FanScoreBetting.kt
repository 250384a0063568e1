/*
 * Holds the process-wide betting setup. init stores the application, the client and the
 * odds-verification flag. The first read of bettingRepository builds the repository from those
 * values. Because the repository is lazy, init must run before that first read, and a later init
 * does not change a repository that is already built.
 */
package com.cysanix.fs.betting

import android.app.Application

import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.betting.data.BettingRepository
import com.cysanix.fs.betting.data.network.BettingService
import com.cysanix.fs.betting.data.network.VerifyOddsService
import com.cysanix.fs.betting.data.storage.BettingStorage
import com.cysanix.fs.common.LocationChecker
import com.cysanix.network.core.ICNetwork

object FanScoreBetting {

    lateinit var bettingClient: BettingClient

    private var verifyOdds: Boolean = false
    private lateinit var appContext: Application

    /**
     * Built once, on first access, from the values stored by init.
     */
    val bettingRepository: BettingRepository by lazy {
        BettingRepository(
            authRepository = FanScoreAuth.authRepository,
            bettingService = ICNetwork.getService(
                appContext.getString(R.string.fanscore_betting_core__betting_url),
                BettingService::class.java
            ),
            verifyOddsService = ICNetwork.getService(
                    appContext.getString(R.string.fanscore_betting_core__verify_odds_url),
                    VerifyOddsService::class.java
            ),
            bettingStorage = BettingStorage(appContext),
            locationChecker = LocationChecker(appContext),
            bettingEnabled = appContext.resources.getBoolean(R.bool.fanscore_betting_enabled),
            verifyOdds = verifyOdds
        )
    }

    fun init(appContext: Application, bettingClient: BettingClient?, verifyOdds: Boolean) {
        FanScoreBetting.appContext = appContext
        // A null client keeps any earlier value, and reading bettingClient before any is set
        // throws.
        bettingClient?.also {
            FanScoreBetting.bettingClient = it
        }
        FanScoreBetting.verifyOdds = verifyOdds
    }
}
