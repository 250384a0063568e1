/*
 * Subclass of FanScoreAuthException that takes one errorMessage, overrides it and passes it on.
 */
package com.cysanix.fs.auth.data

class MinorCannotChangePasswordException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
