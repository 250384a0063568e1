package org.fensatro.app.features.main.team

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.notification.tags.core.ICNotificationTagsCore
import com.cysanix.notification.tags.core.NotificationTagsConfig
import com.cysanix.notification.tags.core.NotificationTagsCredentials
import com.cysanix.opta.rugbyunion.core.RugbyUnionOpta
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.models.TrackerConfig
import org.fensatro.app.AppTestEnv
import org.fensatro.app.ScreenHost
import org.fensatro.app.data.OptaMediator
import org.fensatro.app.data.SharedPrefsManager
import org.fensatro.app.features.main.team.fixtures.TeamFixturesFragment
import org.fensatro.app.features.main.team.fixtures.TeamFixturesViewModel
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
 * Team, fixtures: the favourite team's matches from the Opta feed (the team found from its Opta id through the
 * app's team list), landing on the first live or upcoming one, with the notification toggle. (The fixtures'
 * view model is driven as TeamFixturesFragment drives it; TeamFragmentTest opens the whole screen.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class)
class TeamFixturesTest {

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
    fun theTeamsFixturesWithTheNotificationToggle() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        AppTestEnv.start(app)
        RugbyUnionOpta.init("key", "app", "realm", baseUrl = server.url("opta"))
        ICTracker.init(CoroutineDispatchers(), TrackerConfig("1.0", 1, app.packageName, "debug", "device"))
        ICNotificationTagsCore.init(
            NotificationTagsConfig(app, false, server.url("tags"), "team", NotificationTagsCredentials("key", "realm")) { "Bearer token" }
        )
        val viewModel = TeamFixturesViewModel(
            Navigator(CoroutineDispatchers()),
            OptaMediator(RugbyUnionOpta.optaRepository, ICNotificationTagsCore.getTagsDataSource()),
            ICNotificationTagsCore.getTagsMediator(),
            SharedPrefsManager(app.getSharedPreferences("team-test", Context.MODE_PRIVATE))
        )
        // The Team screen's fixtures tab, for Cardiff's Opta id in the app's team list (the feed's team 4471).
        val host = ScreenHost(TeamFixturesFragment.newInstance("2200"), mapOf(TeamFixturesViewModel::class.java to { viewModel }))
        assertTrue(host.texts().toString(), host.awaitText("Harbour City"))

        waitFor { viewModel.viewState.value?.fixtures?.data != null }
        val fixtures = viewModel.viewState.value!!.fixtures!!.data!!
        assertEquals(listOf(9006), fixtures.map { it.id.toInt() })
        assertEquals(0, viewModel.viewState.value!!.landingFixtureIndex)

        viewModel.onNotificationsClicked(fixtures.single())
        waitFor { viewModel.viewState.value!!.fixtures!!.data!!.single().notificationsEnabled }
        val device = server.data("tags", "devices/team")!!.asJsonObject.entrySet().single().value.asJsonObject
        assertEquals(listOf("ru-rugbyviz-9006"), device.getAsJsonArray("tags").map { it.asJsonObject["name"].asString })
    }
}
