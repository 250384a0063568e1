/*
 * Checks the rugby union repository's reads against feed data served by the shared test server.
 * Before each test the network library gets the kotlinx converter and RugbyUnionOpta is pointed at
 * the server's "opta" url. Each call returns an Rx Single that is read with blockingGet, and an
 * unknown match comes back as Retrofit's HttpException.
 */
package com.cysanix.opta.rugbyunion.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cysanix.network2.core.ICNetwork
import com.cysanix.network2.core.utils.defaultKtConverterFactory
import com.cysanix.opta.rugbyunion.core.domain.CommentaryEntry
import com.cysanix.opta.rugbyunion.core.domain.FixtureStatus
import com.cysanix.opta.rugbyunion.core.domain.FormFixture
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.server.SharedStandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RugbyUnionOptaTest {

    /**
     * A getter, so each use reads optaRepository again and gets the instance from the latest init.
     */
    private val repository get() = RugbyUnionOpta.optaRepository

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Runs before RugbyUnionOpta.init in every setUp.
        ICNetwork.init(app.cacheDir, converterFactory = defaultKtConverterFactory)
        RugbyUnionOpta.init("key", "app", "realm", baseUrl = server.url("opta"))
    }

    @Test
    fun readsFixturesTablesFormAndCommentaryFromTheFeed() {
        val fixtures = repository.getMatches(
            from = LocalDate.of(2026, 9, 1), to = LocalDate.of(2026, 10, 31),
            compIds = listOf("1068"), teamId = "101"
        ).blockingGet()
        // Matches in those dates for team 101 in competition "1068" are expected as 9001, 9002 and
        // 9004, in that order; the first is a result.
        assertEquals(listOf(9001L, 9002L, 9004L), fixtures.map { it.id })
        assertEquals(FixtureStatus.RESULT, fixtures.first().status)

        // getFixture wraps its match, which is read through value; live match 9003 has 14 for the
        // away side.
        val live = repository.getFixture(9003).blockingGet().value!!
        assertEquals(14, live.awayTeam.score)
        // Team fixtures across two competitions give 9004 and 9005.
        assertEquals(listOf(9004L, 9005L), repository.getTeamFixtures(101, listOf("1068", "1008")).blockingGet().map { it.id })

        val commentary = repository.getCommentary(9003).blockingGet()
        assertEquals(listOf(CommentaryEntry.Type.START_OF_FIRST_HALF, CommentaryEntry.Type.TRY, CommentaryEntry.Type.YELLOW_CARD),
            commentary.map { it.type })

        // Latest first: a draw away at the Wolves, then the home win.
        assertEquals(listOf(FormFixture.Result.DRAWN, FormFixture.Result.WON),
            repository.getForm(101, listOf(1068)).blockingGet().map { it.result })
        // Match dates come back as UTC ISO strings in ascending order, and two kickoffs on the
        // same day stay separate entries.
        assertEquals(listOf("2026-09-20T17:30:00.000Z", "2026-09-27T15:00:00.000Z", "2026-10-04T19:45:00.000Z", "2026-10-11T14:00:00.000Z", "2026-10-11T17:00:00.000Z"),
            repository.getMatchDates(listOf("1068")).blockingGet())

        // single() requires exactly one table for URC.
        val table = repository.getTable(Competition.URC.id).blockingGet().single()
        assertEquals(listOf("Harbour Gulls", "Ridge Wolves", "Valley Rams", "Harbour City"), table.rankings.map { it.name })

        // Shield tables renumber each pool's teams in overall table order.
        val shields = repository.getShields(Competition.URC.id).blockingGet()
        // Renumbering per pool: 101 and 102 become 1 and 2 in the first shield, and 103 is 1 in
        // the second even though it is lower overall.
        assertEquals(listOf(101 to 1, 102 to 2), shields[0].rankings.map { it.teamId to it.position })
        assertEquals(listOf(103 to 1), shields[1].rankings.map { it.teamId to it.position })
    }

    @Test
    fun anUnknownMatchIsAnHttpError() {
        // Fixture 1 is unknown to the server, so blockingGet throws the 404 as an HttpException.
        val error = runCatching { repository.getFixture(1).blockingGet() }.exceptionOrNull()
        assertTrue(error is HttpException && error.code() == 404)
    }

    companion object {
        /**
         * Kept in the companion, so setUp and the tests share one reference to the shared server.
         */
        val server = SharedStandInServer.server
    }
}
