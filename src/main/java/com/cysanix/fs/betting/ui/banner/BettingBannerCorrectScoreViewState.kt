/*
 * Banner state pairing one required outcome with home and away scores held as strings.
 */
package com.cysanix.fs.betting.ui.banner

import com.cysanix.fs.betting.domain.OddsOutcome

data class BettingBannerCorrectScoreViewState(
        val outcome: OddsOutcome,
        val homeScore: String,
        val awayScore: String
): BettingBannerViewState()
