/*
 * Subclass of FanScoreAuthException, built from an errorMessage that overrides and initializes the
 * parent.
 */
package com.cysanix.fs.auth.data

class UserNotFoundException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
