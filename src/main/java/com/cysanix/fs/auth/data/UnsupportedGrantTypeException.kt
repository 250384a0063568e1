/*
 * Subclass of FanScoreAuthException that overrides errorMessage and hands it to the superclass.
 */
package com.cysanix.fs.auth.data

class UnsupportedGrantTypeException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
