package com.cysanix.fs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.bar.core.network.FanScoreBar
import com.cysanix.fs.betting.BettingClient
import com.cysanix.fs.betting.FanScoreBetting
import com.cysanix.fs.leaderboard.data.FanScoreLeaderboard
import com.cysanix.fs.leagues.FanScoreLeagues
import com.cysanix.fs.predictor.FanScorePredictor
import com.cysanix.network.core.ICNetwork
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInRedirect

/**
 * The FanScore account start (FanScoreTestEnv) plus the games SDKs on the old network, whose
 * *.fanscore-games.example hosts go to the stand-in server's fanscore-<host> handlers.
 */
object FanScoreGamesTestEnv {
    private val redirect = StandInRedirect({ FanScoreTestEnv.server.baseUrl }, mapOf("fanscore-games.example" to "fanscore-{sub}"))

    private val screens = mutableListOf<Activity>()

    fun start(app: Application) {
        screens.clear()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { screens.add(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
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
     * For screens: timers (the leagues countdown ticks) wait on a scheduler that only moves when told, so
     * nothing sets LiveData from a background thread while a test runs.
     */
    fun holdTimers() = RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }

    /**
     * Closes the screens a test opened (their fragments stop and drop their subscriptions to the shared sign-in
     * state), then the server.
     */
    fun stop() {
        screens.filterIsInstance<FragmentActivity>().forEach { activity ->
            val fragments = activity.supportFragmentManager.fragments
            if (fragments.isNotEmpty() && !activity.supportFragmentManager.isStateSaved) {
                activity.supportFragmentManager.beginTransaction().apply { fragments.forEach { remove(it) } }.commitNowAllowingStateLoss()
            }
        }
        FanScoreTestEnv.stop()
    }
}
