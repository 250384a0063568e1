package org.fensatro.app.features.main.matchcentre

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cysanix.opta.rugbyunion.core.RugbyUnionOpta
import org.fensatro.app.AppTestEnv
import org.fensatro.app.R
import org.fensatro.app.features.main.matchcentre.lineups.LineupViewModel
import org.fensatro.app.features.main.matchcentre.lineups.TeamLineupAdapter
import org.fensatro.app.features.main.matchcentre.lineups.TeamLineupAdapterMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.SharedStandInServer

/**
 * Match centre, Lineups: both teams of the live match from the Opta feed, each on its pitch with its players
 * and replacements, as TeamLineupFragment lists them. (The match centre waits for PCBView; the lineup view
 * model, mapper and adapter the lineup tabs use are driven as they drive them.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchCentreLineupsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun bothTeamsOnTheirPitchesWithTheirPlayers() {
        AppTestEnv.start(app)
        RugbyUnionOpta.init("key", "app", "realm", baseUrl = SharedStandInServer.server.url("opta"))
        val fixture = RugbyUnionOpta.optaRepository.getFixture(9003).blockingGet().value!!
        val viewModel = LineupViewModel()
        viewModel.updateViewState(fixture.id.toString(), fixture.homeTeam, fixture.awayTeam, shouldResetTabs = true)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        for ((team, fullBack) in listOf(fixture.homeTeam to "Owain Owen", fixture.awayTeam to "Owain Oak")) {
            val items = TeamLineupAdapterMapper.mapViewState(viewModel.viewState.value!!, team.id)
            assertEquals(17, items.count { it is TeamLineupAdapter.LineUpItem.Player })

            val list = RecyclerView(activity).apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = TeamLineupAdapter().also { it.submitList(items) }
            }
            activity.setContentView(list)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 20000)
            shadowOf(Looper.getMainLooper()).idle()

            // The pitch shows the starting fifteen: the full back in the 15 shirt, not a replacement.
            val pitch = list.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals(fullBack, pitch.findViewById<android.view.View>(R.id.pitchPlayer15)
                .findViewById<TextView>(R.id.lineupPitchPlayerName).text.toString())
            val rows = (1 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.lineupPlayerName)?.text?.toString() }
            assertEquals(team.players.first { it.positionId == 1 }.name, rows.first())
        }
    }
}
