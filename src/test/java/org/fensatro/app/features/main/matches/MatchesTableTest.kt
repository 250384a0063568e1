package org.fensatro.app.features.main.matches

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.fs.FanScoreTestEnv
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.network2.core.resource.ResourceStatus
import com.cysanix.opta.rugbyunion.core.Competition
import com.cysanix.opta.rugbyunion.core.RugbyUnionOpta
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.fensatro.app.features.main.matches.table.MatchesTableViewModel
import org.fensatro.app.features.main.matches.table.shields.ShieldsViewModel
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.SharedStandInServer

/**
 * Matches tab, Table: the competition's standings from the Opta feed with the signed-in fan's favourite team,
 * "view shields" asking for the shields sheet, and the sheet's pools; a competition the feed has no table for
 * ends in the error state. (The fragments wait for PCBView; the view models are driven as they drive them.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchesTableTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = FanScoreTestEnv.stop()

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    @Test
    fun standingsWithTheFavouriteTeamAndTheShieldsSheet() = runBlocking {
        FanScoreTestEnv.start(app)
        RugbyUnionOpta.init("key", "app", "realm", baseUrl = SharedStandInServer.server.url("opta"))
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        val navigator = Navigator(CoroutineDispatchers())
        val scheduler = Schedulers.trampoline()
        val viewModel = MatchesTableViewModel(navigator, RugbyUnionOpta.optaRepository, FanScoreProfile.profileRepository,
            scheduler, scheduler, "FENSATRO")

        viewModel.loadData(null, Competition.URC, clearPreviousData = true)
        waitFor { viewModel.viewState.value?.tableList?.data != null }
        val state = viewModel.viewState.value!!
        assertEquals(listOf("Harbour Gulls", "Ridge Wolves", "Valley Rams", "Harbour City"),
            state.tableList!!.data!!.single().rankings.map { it.team.name })
        // The fan's team: Harbour City, the app's Opta 2200 / feed team 4471.
        assertEquals("4471", state.teamItem!!.id)
        assertTrue(state.showShieldsButton)

        val events = java.util.Collections.synchronizedList(mutableListOf<Any>())
        val collector = launch(Dispatchers.IO) { navigator.navigationEventFlow.collect { events.add(it) } }
        Thread.sleep(200)
        viewModel.viewShieldsTable(Competition.URC.id)
        waitFor { events.any { it is MainNavigationEvent.ShieldsTable && it.competitionId == Competition.URC.id } }
        collector.cancel()

        val shields = ShieldsViewModel(RugbyUnionOpta.optaRepository, FanScoreProfile.profileRepository, scheduler, scheduler, "FENSATRO")
        shields.loadData(Competition.URC.id)
        waitFor { shields.viewState.value?.tableList?.data != null }
        assertEquals(listOf(listOf("Harbour Gulls", "Valley Rams"), listOf("Ridge Wolves")),
            shields.viewState.value!!.tableList!!.data!!.map { table -> table.rankings.map { it.team.name } })

        // No Challenge Cup table on the feed: the table ends in its error state.
        viewModel.loadData(null, Competition.CHALLENGE_CUP, clearPreviousData = true)
        waitFor { viewModel.viewState.value?.tableList?.status == ResourceStatus.ERROR }
        assertTrue(!viewModel.viewState.value!!.showShieldsButton)
    }
}
