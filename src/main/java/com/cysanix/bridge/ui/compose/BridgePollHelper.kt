/*
 * Produces the short info line under a poll: an optional vote count, then a time phrase chosen by
 * the poll's state. getInfoText picks which date to count toward (start, end or results date) from
 * the passed BridgePollState. getFuzzyCountdownText turns the gap between now and that date into a
 * rough localized duration.
 */
package com.cysanix.bridge.ui.compose

import android.content.res.Resources
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.time.Duration
import java.time.LocalDateTime

object BridgePollHelper {

  fun getInfoText(
    resources: Resources,
    poll: ContentBlock.PollBlock,
    pollState: BridgePollState?
  ): String {

    // For some reason, votes is nullable
    val votes = poll.votes
      ?: 0
    val validFrom = poll.validFrom
    val validTo = poll.validTo
    val resultsDate = poll.resultsDate

    return buildString {
      // Zero or null votes show no count; 5 votes append the number, its plural word and a bullet
      // separator.
      if (votes > 0) {
        append("$votes ${resources.getQuantityString(R.plurals.bridge_ui_compose_poll_votes, votes)} • ")
      }

      // Without both validity dates no time phrase is added, whatever the state.
      if (validFrom != null && validTo != null) {
        append(
          with(LocalDateTime.now()) {
            // The current time is read once and used as the start of each countdown; LOADING and
            // the SUCCESS states hit the else branch, whose null becomes an empty string.
            when (pollState) {
              BridgePollState.PENDING -> resources.getString(
                R.string.bridge_ui_compose_poll_block_time_pending,
                getFuzzyCountdownText(resources, to = validFrom, from = this)
              )

              BridgePollState.OPEN_SHOW_RESULTS_NOT_VOTED,
              BridgePollState.OPEN_HIDE_RESULTS_NOT_VOTED,
              BridgePollState.OPEN_HIDE_RESULTS_HAS_VOTED,
              BridgePollState.OPEN_SHOW_RESULTS_HAS_VOTED -> resources.getString(
                R.string.bridge_ui_compose_poll_block_time_open,
                getFuzzyCountdownText(resources, to = validTo, from = this)
              )

              BridgePollState.CLOSED_HIDE_RESULTS_HAS_VOTED,
              BridgePollState.CLOSED_HIDE_RESULTS_NOT_VOTED -> {
                // A closed poll hiding results counts down to the results date, or just reads as
                // closed when there is none.
                if (resultsDate != null) {
                  resources.getString(
                    R.string.bridge_ui_compose_poll_block_time_results,
                    getFuzzyCountdownText(resources, to = resultsDate, from = this)
                  )
                } else {
                  resources.getString(R.string.bridge_ui_compose_poll_block_time_closed)
                }
              }

              BridgePollState.CLOSED_SHOW_RESULTS_HAS_VOTED,
              BridgePollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> resources.getString(R.string.bridge_ui_compose_poll_block_time_closed)
              else -> null
            }
          } ?: ""
        )
      }
    }
  }

  fun getFuzzyCountdownText(
    resources: Resources,
    to: LocalDateTime,
    from: LocalDateTime
  ): String {
    // If to lies before from, every unit clamps to zero, giving 0 minutes; units truncate, so 59
    // minutes stays under an hour.
    val duration = Duration.between(from, to)
    val days = duration.toDays().coerceAtLeast(0)
    val hours = duration.toHours().coerceAtLeast(0)
    val minutes = duration.toMinutes().coerceAtLeast(0)
    return when {
      // Less than 1 hour
      hours < 1 -> {
        "$minutes ${resources.getQuantityString(R.plurals.bridge_ui_compose_poll_minutes, minutes.toInt())}"
      }
      // Less than 24 hours
      hours < 24 -> {
        "$hours ${resources.getQuantityString(R.plurals.bridge_ui_compose_poll_hours, hours.toInt())}"
      }
      // Between 24 hours and 73 hours
      (24 <= hours) && (hours < 73) -> {
        // Example: 50 hours gives 2 days and 50 % 24 = 2 hours; 47 hours gives 1 day 23 hours.
        val subDays = days.toString()
        val subHours = (hours % 24).toString()
        val hoursQuantityString =
          resources.getQuantityString(R.plurals.bridge_ui_compose_poll_hours, subHours.toInt())
        val daysQuantityString =
          resources.getQuantityString(R.plurals.bridge_ui_compose_poll_days, subDays.toInt())
        "$subDays $daysQuantityString $subHours $hoursQuantityString"
      }
      // 73+ hours
      else -> {
        // From 73 hours on only whole days show, so 100 hours reads as 4 days.
        val dayQuantityString =
          resources.getQuantityString(R.plurals.bridge_ui_compose_poll_days, days.toInt())
        "$days $dayQuantityString"
      }
    }
  }
}
