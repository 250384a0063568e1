/*
 * Carries the server's answer on whether odds should be displayed.
 */
package com.cysanix.fs.betting.data.network.model

data class OddsVerification(
  val showOdds: Boolean
)
