/*
 * Produced by the 401 mapper for the code "password_incorrect".
 */
package com.cysanix.fs.auth.data

class IncorrectPasswordException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
