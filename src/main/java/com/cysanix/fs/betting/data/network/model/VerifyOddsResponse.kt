/*
 * Wrapper whose data field holds the odds-display verification result.
 */
package com.cysanix.fs.betting.data.network.model

data class VerifyOddsResponse(
  val data: OddsVerification
)
