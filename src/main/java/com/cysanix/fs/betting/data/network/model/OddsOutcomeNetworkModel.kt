/*
 * One priced outcome with decimal and fractional odds and a betslip link.
 */
package com.cysanix.fs.betting.data.network.model

data class OddsOutcomeNetworkModel(
  val id: String,
  val outcomeId: String,
  val marketId: String,
  val decimalOddsDouble: Double,
  val fractionalOdds: String,
  val betslipUrl: String
)
