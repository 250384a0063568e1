/*
 * Subclass of FanScoreAuthException; adds nothing beyond overriding errorMessage and forwarding it
 * upward.
 */
package com.cysanix.fs.auth.data

class MinorCannotChangeEmailException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
