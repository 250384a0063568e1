/*
 * FanScoreAuthException subtype exposing its constructor string; shares account-exists text with
 * AccountAlreadyExistsException.
 */
package com.cysanix.fs.auth.data

class EmailAlreadyUsedException(errorMessage: String) : FanScoreAuthException(errorMessage) {
  override val errorMessage: String = errorMessage
}
