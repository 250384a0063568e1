/*
 * Produced by the 400 mapper for the code "access_token_invalid".
 */
package com.cysanix.fs.auth.data

class InvalidAccessTokenException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
