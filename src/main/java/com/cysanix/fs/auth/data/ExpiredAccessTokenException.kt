/*
 * Thrown by the 400 mapper when the server reports an expired access token.
 */
package com.cysanix.fs.auth.data

class ExpiredAccessTokenException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
