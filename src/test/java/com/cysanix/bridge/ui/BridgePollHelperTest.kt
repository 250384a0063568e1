/*
 * Checks which state the poll helper picks from a poll's voting window, its results date and the
 * vote flag on its only option, and that a null poll is LOADING.
 */
package com.cysanix.bridge.ui

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.components.polls.BridgePollHelper
import com.cysanix.bridge.ui.components.polls.BridgePollHelper.PollState
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDateTime

class BridgePollHelperTest {

    private val now = LocalDateTime.now()

    /**
     * Builds a one-option poll whose dates are offsets in days from now. A null results offset
     * leaves resultsDate null, and voted goes in as the option's last argument.
     */
    private fun poll(from: Long, to: Long, results: Long?, voted: Boolean) = ContentBlock.PollBlock(
        "p", "CLIENT", "p",
        validFrom = now.plusDays(from), validTo = now.plusDays(to), resultsDate = results?.let { now.plusDays(it) },
        options = listOf(
            ContentBlock.PollBlock.PollOption("A", null, 0, null, null, 1, null, null, null, "a", voted)
        ),
        sponsor = null
    )

    @Test
    fun stateFollowsTheVotingWindowResultsDateAndVote() {
        assertEquals(PollState.PENDING, BridgePollHelper.getPollState(poll(1, 2, null, false)))
        // Example: opened yesterday, closes tomorrow, results due tomorrow and no vote, so the
        // poll is expected to be open with its results hidden.
        assertEquals(PollState.OPEN_HIDE_RESULTS_NOT_VOTED, BridgePollHelper.getPollState(poll(-1, 1, 1, false)))
        assertEquals(PollState.OPEN_SHOW_RESULTS_HAS_VOTED, BridgePollHelper.getPollState(poll(-2, 1, -1, true)))
        assertEquals(PollState.CLOSED_HIDE_RESULTS_HAS_VOTED, BridgePollHelper.getPollState(poll(-3, -1, 1, true)))
        // A closed poll with no results date is expected to show its results.
        assertEquals(PollState.CLOSED_SHOW_RESULTS_NOT_VOTED, BridgePollHelper.getPollState(poll(-3, -1, null, false)))
        assertEquals(PollState.LOADING, BridgePollHelper.getPollState(null))
    }
}
