/*
 * Produced by the 400 mapper for the code "invalid_authorization_code".
 */
package com.cysanix.fs.auth.data

class InvalidAuthorizationCodeException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
