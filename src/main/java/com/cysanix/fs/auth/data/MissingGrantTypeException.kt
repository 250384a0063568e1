/*
 * Subclass of FanScoreAuthException; its only member overrides errorMessage, also passed to the
 * superclass.
 */
package com.cysanix.fs.auth.data

class MissingGrantTypeException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
