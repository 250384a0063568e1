/*
 * Subclass of FanScoreAuthException that overrides errorMessage and passes it to the superclass.
 */
package com.cysanix.fs.auth.data

class MaxVerificationEmailAttemptsException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
