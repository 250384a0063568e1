/*
 * FanScoreAuthException subtype whose errorMessage is the constructor string; mapped to the
 * account-exists text.
 */
package com.cysanix.fs.auth.data

class AccountAlreadyExistsException(errorMessage: String) : FanScoreAuthException(errorMessage) {
  override val errorMessage: String = errorMessage
}
