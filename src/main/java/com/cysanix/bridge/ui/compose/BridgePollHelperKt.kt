/*
 * Derives a poll's display state from its dates and the user's selection, and updates a poll after
 * a vote. getPollState compares the current time with validFrom, validTo and resultsDate, and
 * pollStateOf exposes the same logic to Java under its own JVM name. mapNewOption returns a copy
 * rather than changing the block.
 */
@file:JvmName("BridgePollHelperKt")

package com.cysanix.bridge.ui.compose

import com.belralin.icutils.utils.replace
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.time.LocalDateTime

fun ContentBlock.PollBlock?.getPollState(): BridgePollState {
    if (this == null) {
        return BridgePollState.LOADING
    }

    val validFrom = this.validFrom
    val validTo = this.validTo
    val resultsDate = this.resultsDate

    // A poll missing either validity date is treated as closed with hidden results and no vote.
    if (validFrom != null && validTo != null) {
        val now: LocalDateTime = LocalDateTime.now()
        val hasVoted = this.options?.any { option -> option.selected } ?: false
        return when {
            // At exactly validTo or validFrom the poll counts as open. Example: ended, results
            // date tomorrow, an option selected gives CLOSED_HIDE_RESULTS_HAS_VOTED.
            now.isAfter(validTo) -> {
                val hideResults = (resultsDate != null && now.isBefore(resultsDate))
                when {
                    hideResults && hasVoted -> BridgePollState.CLOSED_HIDE_RESULTS_HAS_VOTED
                    hideResults -> BridgePollState.CLOSED_HIDE_RESULTS_NOT_VOTED
                    hasVoted -> BridgePollState.CLOSED_SHOW_RESULTS_HAS_VOTED
                    else -> BridgePollState.CLOSED_SHOW_RESULTS_NOT_VOTED
                }
            }
            now.isBefore(validFrom) -> BridgePollState.PENDING
            else -> {
                // Results show from the results date itself onward; a null date hides them while
                // open but shows them once closed.
                val showResults = (resultsDate != null && !now.isBefore(resultsDate))
                when {
                    hasVoted && showResults -> BridgePollState.OPEN_SHOW_RESULTS_HAS_VOTED
                    hasVoted -> BridgePollState.OPEN_HIDE_RESULTS_HAS_VOTED
                    showResults -> BridgePollState.OPEN_SHOW_RESULTS_NOT_VOTED
                    else -> BridgePollState.OPEN_HIDE_RESULTS_NOT_VOTED
                }
            }
        }
    } else {
        return BridgePollState.CLOSED_HIDE_RESULTS_NOT_VOTED
    }
}

fun ContentBlock.PollBlock.mapNewOption(
    newOptions: ContentBlock.PollBlock.PollOption
): ContentBlock.PollBlock {
    // A null vote count stays null instead of becoming 1; options are matched to the new option by
    // id.
    return this.copy(
        votes = this.votes?.plus(1),
        options = options?.replace(newOptions) { it.id == newOptions.id }
    )
}

@JvmName("pollStateOf")
fun getPollState(block: ContentBlock.PollBlock?): BridgePollState = block.getPollState()
