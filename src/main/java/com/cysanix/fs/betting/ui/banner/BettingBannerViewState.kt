/*
 * Sealed root of the banner states that BettingBannerView.setState dispatches on.
 */
package com.cysanix.fs.betting.ui.banner

sealed class BettingBannerViewState
