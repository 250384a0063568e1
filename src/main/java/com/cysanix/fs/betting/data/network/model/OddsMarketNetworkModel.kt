/*
 * Holds one market's outcomes as parsed from the odds response.
 */
package com.cysanix.fs.betting.data.network.model

data class OddsMarketNetworkModel(
  val outcomes: List<OddsOutcomeNetworkModel>
)
