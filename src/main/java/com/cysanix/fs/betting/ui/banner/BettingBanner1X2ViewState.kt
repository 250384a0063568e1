/*
 * Banner state with optional home, draw and away outcomes, each possibly null.
 */
package com.cysanix.fs.betting.ui.banner

import com.cysanix.fs.betting.domain.OddsOutcome

data class BettingBanner1X2ViewState(
        val homeOutcome: OddsOutcome?,
        val drawOutcome: OddsOutcome?,
        val awayOutcome: OddsOutcome?
): BettingBannerViewState()
