/*
 * Subclass of FanScoreAuthException whose overriding errorMessage is also passed to the superclass
 * constructor.
 */
package com.cysanix.fs.auth.data

class WrongClientForRefreshTokenException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
