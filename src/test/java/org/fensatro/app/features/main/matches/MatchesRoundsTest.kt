package org.fensatro.app.features.main.matches

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.network2.core.ICNetwork
import com.cysanix.network2.core.utils.defaultKtConverterFactory
import com.cysanix.notification.tags.core.ICNotificationTagsCore
import com.cysanix.notification.tags.core.NotificationTagsConfig
import com.cysanix.notification.tags.core.NotificationTagsCredentials
import com.cysanix.opta.rugbyunion.core.Competition
import com.cysanix.opta.rugbyunion.core.RugbyUnionOpta
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.models.TrackerConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.fensatro.app.data.OptaMediator
import org.fensatro.app.data.SharedPrefsManager
import org.fensatro.app.features.main.matches.rounds.MatchesRoundsViewModel
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.SharedStandInServer

/**
 * Matches tab, Rounds: the fixtures of the chosen competition grouped by round from the Opta feed, the round
 * picker and the per-match notification toggle, with the SDKs started as App starts them. (The fragments wait
 * for PCBView; until then the rounds' view model is driven as MatchesRoundsFragment drives it.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchesRoundsTest {

    private val server = SharedStandInServer.server
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    @Test
    fun roundsOfTheChosenCompetitionWithThePickerAndNotificationToggle() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ICNetwork.init(app.cacheDir, converterFactory = defaultKtConverterFactory)
        RugbyUnionOpta.init("key", "app", "realm", baseUrl = server.url("opta"))
        ICTracker.init(CoroutineDispatchers(), TrackerConfig("1.0", 1, app.packageName, "debug", "device"))
        ICNotificationTagsCore.init(
            NotificationTagsConfig(app, false, server.url("tags"), "rounds", NotificationTagsCredentials("key", "realm")) { "Bearer token" }
        )
        val navigator = Navigator(CoroutineDispatchers())
        val prefs = SharedPrefsManager(app.getSharedPreferences("rounds-test", Context.MODE_PRIVATE))
        val viewModel = MatchesRoundsViewModel(
            navigator,
            OptaMediator(RugbyUnionOpta.optaRepository, ICNotificationTagsCore.getTagsDataSource()),
            ICNotificationTagsCore.getTagsMediator(), prefs, CoroutineDispatchers()
        )

        viewModel.loadData(null, Competition.URC, initialLoad = true)
        waitFor { viewModel.viewState.value?.matchesRounds?.data != null }
        val state = viewModel.viewState.value!!
        val rounds = state.matchesRounds!!.data!!
        assertEquals(listOf("1", "2", "3", "4"), rounds.matches.keys.toList())
        assertEquals(listOf(9003), rounds.matches.getValue("3").map { it.id.toInt() })
        assertEquals(rounds.currentRound, state.selectedRound)

        viewModel.onRoundSelected("2")
        assertEquals("2", viewModel.viewState.value!!.selectedRound)

        // Champions Cup: only its own fixture.
        viewModel.loadData(null, Competition.CHAMPIONS_CUP, initialLoad = true)
        waitFor { viewModel.viewState.value?.selectedCompetition == Competition.CHAMPIONS_CUP }
        assertEquals(listOf(9005), viewModel.viewState.value!!.matchesRounds!!.data!!.matches.values.flatten().map { it.id.toInt() })

        // The bell subscribes the device to the fixture and the notifier prompt shows once.
        val match = viewModel.viewState.value!!.matchesRounds!!.data!!.matches.values.flatten().single()
        val events = java.util.Collections.synchronizedList(mutableListOf<Any>())
        val collector = launch(Dispatchers.IO) { navigator.navigationEventFlow.collect { events.add(it) } }
        Thread.sleep(200)
        viewModel.onNotificationsClicked(match)
        waitFor { events.contains(MainNavigationEvent.NotifierPromptEvent) }
        collector.cancel()
        val tags = server.data("tags", "devices/rounds")!!.asJsonObject.entrySet().single().value.asJsonObject.getAsJsonArray("tags")
        assertEquals(listOf("ru-rugbyviz-9005"), tags.map { it.asJsonObject["name"].asString })
        assertTrue(prefs.seenNotifierPrompt)
        // The rounds follow the device's tags: the match now shows its bell on.
        waitFor { viewModel.viewState.value!!.matchesRounds!!.data!!.matches.values.flatten().single().notificationsEnabled }
    }
}
