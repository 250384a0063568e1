/*
 * Produced by the 400 mapper for the code "refresh_token_malformed".
 */
package com.cysanix.fs.auth.data

class MalformedRefreshTokenException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
