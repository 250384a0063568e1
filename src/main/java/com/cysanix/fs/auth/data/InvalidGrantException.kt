/*
 * Produced by the 400 mapper for the code "invalid_grant".
 */
package com.cysanix.fs.auth.data

class InvalidGrantException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
