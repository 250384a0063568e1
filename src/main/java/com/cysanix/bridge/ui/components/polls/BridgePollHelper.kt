package com.cysanix.bridge.ui.components.polls

import android.content.res.Resources
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.R
import java.time.Duration
import java.time.LocalDateTime
import kotlin.ranges.coerceAtLeast

/**
 * Stateless helpers that turn a poll block into a display state and build its info line from that
 * state.
 */
object BridgePollHelper {
    enum class PollState {
        /** Unknown/loading. Default state */
        LOADING,

        /** Loaded but not voted yet. Pre-poll results are showing */
        SUCCESS_SHOW_RESULTS,

        /** Loaded but not voted yet. Pre-poll results are hidden */
        SUCCESS_HIDE_RESULTS,

        /** poll starts in the future */
        PENDING,

        /** poll in-play, has not voted, results are visible */
        OPEN_SHOW_RESULTS_NOT_VOTED,

        /** poll in-play, has not voted, results are hidden */
        OPEN_HIDE_RESULTS_NOT_VOTED,

        /** poll in-play, has voted, results are hidden */
        OPEN_HIDE_RESULTS_HAS_VOTED,

        /** poll in-play, has voted, results are visible */
        OPEN_SHOW_RESULTS_HAS_VOTED,

        /** poll closed, has voted, results are visible */
        CLOSED_SHOW_RESULTS_HAS_VOTED,

        /** poll closed, has not voted, results are visible */
        CLOSED_SHOW_RESULTS_NOT_VOTED,

        /** poll closed, has not voted, results are hidden */
        CLOSED_HIDE_RESULTS_NOT_VOTED,

        /** poll closed, has voted, results are hidden */
        CLOSED_HIDE_RESULTS_HAS_VOTED
    }

    // Returns the poll info text (votes count, countdown to voting or when results drop):
    fun getInfoText(
        resources: Resources,
        state: PollState?,
        totalVotes: Int?,
        validFrom: LocalDateTime?,
        validTo: LocalDateTime?,
        resultDate: LocalDateTime?
    ): String {
        val pollInfoTextBuilder = StringBuilder()
        // Total Votes:
        if ((totalVotes ?: 0) > 0) {
            with (pollInfoTextBuilder) {
                append(totalVotes)
                append(" ")
                append(resources.getQuantityString(R.plurals.bridge_poll_votes, totalVotes ?: 0))
                append(" • ")
            }
        }
        // Time text:
        val now = LocalDateTime.now()
        if (validFrom != null && validTo != null) {
            // LOADING, the SUCCESS states and a null state give no time text, so only the vote
            // part, if any, is shown.
            val timeText = when(state) {
                PollState.PENDING -> resources.getString(
                    R.string.bridge_poll_block_time_pending,
                    getFuzzyCountdownText(resources, validFrom, now)
                )
                // Closed with results hidden: count down to the results date, or just say closed
                // when no date is set.
                PollState.CLOSED_HIDE_RESULTS_HAS_VOTED,
                PollState.CLOSED_HIDE_RESULTS_NOT_VOTED -> {
                    if (resultDate != null) {
                        resources.getString(
                            R.string.bridge_poll_block_time_results,
                            getFuzzyCountdownText(resources, resultDate, now)
                        )
                    } else {
                        resources.getString(R.string.bridge_poll_block_time_closed)
                    }
                }
                PollState.CLOSED_SHOW_RESULTS_NOT_VOTED,
                PollState.CLOSED_SHOW_RESULTS_HAS_VOTED -> resources.getString(
                    R.string.bridge_poll_block_time_closed
                )
                PollState.OPEN_SHOW_RESULTS_NOT_VOTED,
                PollState.OPEN_HIDE_RESULTS_NOT_VOTED,
                PollState.OPEN_HIDE_RESULTS_HAS_VOTED,
                PollState.OPEN_SHOW_RESULTS_HAS_VOTED -> resources.getString(
                    R.string.bridge_poll_block_time_open,
                    getFuzzyCountdownText(resources, validTo, now)
                )
                else -> null
            }
            if (timeText != null) {
                pollInfoTextBuilder.append(timeText)
            }
        }

        return pollInfoTextBuilder.toString()
    }

    /**
     * Works from the current local time on every call, so the state changes as time passes and
     * must be worked out again to stay current.
     */
    fun getPollState(data: ContentBlock.PollBlock?): PollState {
        if (data == null) return PollState.LOADING

        val validFrom = data.validFrom
        val validTo = data.validTo
        val resultDate = data.resultsDate
        val options = data.options

        // No validity window set:
        if (validFrom == null || validTo == null) {
            return PollState.CLOSED_HIDE_RESULTS_NOT_VOTED
        }

        val now = LocalDateTime.now()
        // isAfter is strict, so the poll still counts as open at exactly validTo. The finish check
        // runs before the start check.
        val isFinished = now.isAfter(validTo)
        // Null options count as not voted.
        val hasVoted = options?.any { it.selected } == true
        return when {
            isFinished -> {
                // Closed poll, might be hidden/visible results:
                if (resultDate != null && now.isBefore(resultDate)) {
                    if (hasVoted) {
                        PollState.CLOSED_HIDE_RESULTS_HAS_VOTED
                    } else {
                        PollState.CLOSED_HIDE_RESULTS_NOT_VOTED
                    }
                } else {// results are available now (or no predefined timing was set):
                    if (hasVoted) {
                        PollState.CLOSED_SHOW_RESULTS_HAS_VOTED
                    } else {
                        PollState.CLOSED_SHOW_RESULTS_NOT_VOTED
                    }
                }
            }
            now.isBefore(validFrom) -> PollState.PENDING
            else -> { // poll is open:
                if (hasVoted) {
                    // Open polls show results only once a results date is set and reached. A null
                    // date keeps them hidden until closing.
                    if (resultDate != null && !now.isBefore(resultDate)) {
                        PollState.OPEN_SHOW_RESULTS_HAS_VOTED
                    } else {
                        PollState.OPEN_HIDE_RESULTS_HAS_VOTED
                    }
                } else {
                    if (resultDate != null && !now.isBefore(resultDate)) {
                        PollState.OPEN_SHOW_RESULTS_NOT_VOTED
                    } else {
                        PollState.OPEN_HIDE_RESULTS_NOT_VOTED
                    }
                }
            }
        }
    }

    /**
     * Times in the past clamp to 0 and each unit is truncated. For 50h: hours 50, days 2, 50 % 24
     * = 2, giving "2 days 2 hours". 59m59s gives "59 minutes".
     */
    fun getFuzzyCountdownText(
        resources: Resources,
        to: LocalDateTime,
        from: LocalDateTime
    ): String {
        val duration = Duration.between(from, to)
        val minutes = duration.toMinutes().coerceAtLeast(0L).toInt()
        val hours = duration.toHours().coerceAtLeast(0L).toInt()
        val days = duration.toDays().coerceAtLeast(0L).toInt()
        val fuzzyCountdownText = when {
            hours < 1 -> "$minutes ${resources.getQuantityString(R.plurals.bridge_poll_minutes, minutes)}"
            hours < 24 -> "$hours ${resources.getQuantityString(R.plurals.bridge_poll_hours, hours)}"
            // The range is inclusive, so 72h gives "3 days 0 hours" and 73h gives only "3 days".
            hours in 24..72 -> {
                val leftoverHours = hours % 24
                "$days ${resources.getQuantityString(R.plurals.bridge_poll_days, days)} " +
                        "$leftoverHours ${resources.getQuantityString(R.plurals.bridge_poll_hours, leftoverHours)}"
            }
            else -> "$days ${resources.getQuantityString(R.plurals.bridge_poll_days, days)}"
        }

        return fuzzyCountdownText
    }
}
