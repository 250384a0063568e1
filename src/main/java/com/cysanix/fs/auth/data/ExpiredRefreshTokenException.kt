/*
 * Thrown by the 400 mapper for the code "refresh_token_expired".
 */
package com.cysanix.fs.auth.data

class ExpiredRefreshTokenException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
