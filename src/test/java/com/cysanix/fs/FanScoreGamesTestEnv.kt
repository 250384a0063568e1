package com.cysanix.fs

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.bar.core.network.FanScoreBar
import com.cysanix.fs.betting.BettingClient
import com.cysanix.fs.betting.FanScoreBetting
import com.cysanix.fs.leaderboard.data.FanScoreLeaderboard
import com.cysanix.fs.leagues.FanScoreLeagues
import com.cysanix.fs.predictor.FanScorePredictor
import com.cysanix.network.core.ICNetwork
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInRedirect

/**
 * The FanScore account start (FanScoreTestEnv) plus the games SDKs on the old network, whose
 * *.fanscore-games.example hosts go to the stand-in server's fanscore-<host> handlers.
 */
object FanScoreGamesTestEnv {
    private val redirect = StandInRedirect({ FanScoreTestEnv.server.baseUrl }, mapOf("fanscore-games.example" to "fanscore-{sub}"))

    fun start(app: Application) {
        FanScoreTestEnv.start(app)
        // The Play services version the app's manifest declares (the old network checks it on init).
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        info.metaData = (info.metaData ?: Bundle()).apply {
            putInt("com.google.android.gms.version", app.resources.getInteger(
                app.resources.getIdentifier("google_play_services_version", "integer", app.packageName)))
        }
        ICNetwork.init(app, interceptors = listOf(redirect))
        FanScorePredictor.init(app)
        FanScoreLeagues.init(app)
        FanScoreLeaderboard.init(app)
        FanScoreBetting.init(app, BettingClient.BETFRED, verifyOdds = true)
        FanScoreBar.init(app)
    }

    /** Signs in as the account stand-in's fan 1. */
    fun signIn() = FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()

    fun token(): String = FanScoreAuth.authRepository.getAuthToken().blockingGet()

    /**
     * For screens: results come back on the main looper, as on a device, so work that runs on other threads
     * (the leagues countdown ticks) sets LiveData on the main thread. FragmentHost.idle() delivers them.
     */
    fun resultsOnMainLooper() = RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }

    fun stop() = FanScoreTestEnv.stop()
}
