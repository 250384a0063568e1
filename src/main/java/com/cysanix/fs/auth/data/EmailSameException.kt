/*
 * FanScoreAuthException subtype exposing its constructor string as errorMessage;
 * getCustomErrorMessage returns null.
 */
package com.cysanix.fs.auth.data

class EmailSameException(errorMessage: String) : FanScoreAuthException(errorMessage) {
  override val errorMessage: String = errorMessage
}
