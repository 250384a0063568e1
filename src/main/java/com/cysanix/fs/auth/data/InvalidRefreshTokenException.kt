/*
 * Produced by the 400 mapper for the code "refresh_token_invalid".
 */
package com.cysanix.fs.auth.data

class InvalidRefreshTokenException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
