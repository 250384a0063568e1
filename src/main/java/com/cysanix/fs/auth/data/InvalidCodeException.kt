/*
 * Produced by the 400 mapper for the code "code_invalid".
 */
package com.cysanix.fs.auth.data

class InvalidCodeException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
