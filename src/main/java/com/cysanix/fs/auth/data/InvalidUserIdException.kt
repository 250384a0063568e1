/*
 * Produced by the 400 mapper for the code "user_id_invalid".
 */
package com.cysanix.fs.auth.data

class InvalidUserIdException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
