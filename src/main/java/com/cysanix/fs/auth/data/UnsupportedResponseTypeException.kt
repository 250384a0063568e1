/*
 * Subclass of FanScoreAuthException; its single errorMessage argument overrides the inherited
 * property and goes upward.
 */
package com.cysanix.fs.auth.data

class UnsupportedResponseTypeException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
