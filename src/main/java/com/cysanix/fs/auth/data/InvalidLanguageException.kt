/*
 * Produced by the 400 mapper for the code "language_invalid".
 */
package com.cysanix.fs.auth.data

class InvalidLanguageException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
