/*
 * Subclass of FanScoreAuthException; its errorMessage overrides the parent's property and also
 * goes to the parent constructor.
 */
package com.cysanix.fs.auth.data

class MinorCannotResetPasswordException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
