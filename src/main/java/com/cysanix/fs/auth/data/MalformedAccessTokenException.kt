/*
 * Produced by the 400 mapper for the code "access_token_malformed".
 */
package com.cysanix.fs.auth.data

class MalformedAccessTokenException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
