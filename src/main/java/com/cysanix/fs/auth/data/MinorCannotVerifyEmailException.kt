/*
 * Subclass of FanScoreAuthException with no members beyond the overriding errorMessage passed
 * upward.
 */
package com.cysanix.fs.auth.data

class MinorCannotVerifyEmailException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
