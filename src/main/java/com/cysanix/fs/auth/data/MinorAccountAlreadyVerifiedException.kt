/*
 * Subclass of FanScoreAuthException whose single errorMessage argument overrides and initializes
 * the parent.
 */
package com.cysanix.fs.auth.data

class MinorAccountAlreadyVerifiedException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
