/*
 * Lists the states a poll view can be in and groups them. showResults covers SUCCESS_SHOW_RESULTS
 * and the four OPEN or CLOSED SHOW_RESULTS states. canVote covers only the two open states where
 * nothing is selected yet.
 */
package com.cysanix.bridge.ui.compose

import com.belralin.icutils.utils.isOneOf

enum class BridgePollState {
  LOADING,
  SUCCESS_SHOW_RESULTS,
  SUCCESS_HIDE_RESULTS,
  PENDING,
  OPEN_SHOW_RESULTS_NOT_VOTED,
  OPEN_HIDE_RESULTS_NOT_VOTED,
  OPEN_HIDE_RESULTS_HAS_VOTED,
  OPEN_SHOW_RESULTS_HAS_VOTED,
  CLOSED_SHOW_RESULTS_HAS_VOTED,
  CLOSED_SHOW_RESULTS_NOT_VOTED,
  CLOSED_HIDE_RESULTS_NOT_VOTED,
  CLOSED_HIDE_RESULTS_HAS_VOTED;

  fun showResults(): Boolean {
    return isOneOf(
      SUCCESS_SHOW_RESULTS,
      OPEN_SHOW_RESULTS_NOT_VOTED,
      OPEN_SHOW_RESULTS_HAS_VOTED,
      CLOSED_SHOW_RESULTS_HAS_VOTED,
      CLOSED_SHOW_RESULTS_NOT_VOTED
    )
  }

  fun canVote(): Boolean {
    return isOneOf(
      OPEN_SHOW_RESULTS_NOT_VOTED,
      OPEN_HIDE_RESULTS_NOT_VOTED
    )
  }
}
