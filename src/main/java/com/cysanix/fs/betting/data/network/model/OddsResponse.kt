/*
 * Top-level odds payload that maps string keys to market models.
 */
package com.cysanix.fs.betting.data.network.model

data class OddsResponse(
  val data: Map<String, OddsMarketNetworkModel>
)
