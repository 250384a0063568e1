/*
 * Produced by the 400 mapper for the code "password_invalid".
 */
package com.cysanix.fs.auth.data

class InvalidPasswordException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
