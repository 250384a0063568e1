/*
 * Produced by the 400 mapper for the code "invalid_request".
 */
package com.cysanix.fs.auth.data

class InvalidRequestException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
