/*
 * Subclass of FanScoreAuthException; overrides errorMessage and also passes it to the superclass
 * constructor.
 */
package com.cysanix.fs.auth.data

class MaxMinorVerificationEmailAttemptsException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
