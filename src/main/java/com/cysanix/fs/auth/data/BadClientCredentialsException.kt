/*
 * FanScoreAuthException subtype exposing its constructor string; shares the bad-credentials text
 * with two other types.
 */
package com.cysanix.fs.auth.data

class BadClientCredentialsException(errorMessage: String) : FanScoreAuthException(errorMessage) {
  override val errorMessage: String = errorMessage
}
