/*
 * Banner state carrying a list of outcomes, which may be empty.
 */
package com.cysanix.fs.betting.ui.banner

import com.cysanix.fs.betting.domain.OddsOutcome

data class BettingBannerAccumulatorViewState(
        val outcomes: List<OddsOutcome>
): BettingBannerViewState()
