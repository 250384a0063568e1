/*
 * Produced by the 400 mapper for the code "email_invalid".
 */
package com.cysanix.fs.auth.data

class InvalidEmailException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
