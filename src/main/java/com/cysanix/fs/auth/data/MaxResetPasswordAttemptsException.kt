/*
 * Subclass of FanScoreAuthException; its errorMessage property overrides the parent's and is
 * forwarded upward.
 */
package com.cysanix.fs.auth.data

class MaxResetPasswordAttemptsException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
