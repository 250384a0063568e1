package com.cysanix.tracker

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import java.util.Collections
import org.fensatro.app.App
import org.fensatro.app.AppRunner
import org.fensatro.app.AppTestEnv
import org.fensatro.app.features.main.MainActivity
import org.fensatro.app.features.main.MainViewModel
import org.fensatro.app.features.main.home.HomeFragment
import org.fensatro.app.features.main.settings.AccountFragment
import org.fensatro.app.utils.MainNavigationEvent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.server.SharedStandInServer
import timber.log.Timber

/** The trackers as App starts them: tracker v1 (Timber, Snowplow, the interop) and tracker2's Firebase and Snowplow handlers. */
@RunWith(AppRunner::class)
class TrackingPipelinesTest {

    private val server = SharedStandInServer.server
    private val logs: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private fun snowplowEvents() = server.data("snowplow", "events")?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

    @Test
    fun theAccountScreenViewReachesTimberAndThroughFirebaseTheSnowplowCollector() {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logs += message }
        })
        val before = snowplowEvents().size
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.getIntent(ApplicationProvider.getApplicationContext<App>(), null)).setup().get()
        val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        // A visit to Account (FanScore's settings screen) is broadcast as a v1 screen view when the fan leaves it.
        viewModel.sendNavigationEvent(MainNavigationEvent.Account)
        AppTestEnv.await(10_000) { activity.supportFragmentManager.fragments.any { it is AccountFragment && it.isResumed } }
        AppTestEnv.await(1_000) { false } // a second on the screen
        viewModel.sendNavigationEvent(MainNavigationEvent.Home)
        AppTestEnv.await(10_000) { activity.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } }

        assertTrue(AppTestEnv.await(10_000) { logs.any { it.startsWith("Tracking screen view, Name: Settings - CDesc: null - CID: predictor") } })
        // Through the interop to tracker2, whose handlers take it in turn: Firebase's (a failure there would end the
        // bus's collection), then Snowplow's, whose collector gets it.
        assertTrue(AppTestEnv.await(10_000) {
            snowplowEvents().drop(before).any { it.toString().let { e -> "app_view_timings_context" in e && "\"Settings\"" in e } }
        })
    }
}
