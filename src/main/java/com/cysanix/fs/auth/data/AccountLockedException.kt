/*
 * FanScoreAuthException subtype exposing its constructor string; getCustomErrorMessage maps it to
 * account-locked text.
 */
package com.cysanix.fs.auth.data

class AccountLockedException(errorMessage: String) : FanScoreAuthException(errorMessage) {
  override val errorMessage: String = errorMessage
}
