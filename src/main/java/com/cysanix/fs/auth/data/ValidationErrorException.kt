/*
 * Subclass of FanScoreAuthException; it only overrides errorMessage and forwards it to the
 * superclass.
 */
package com.cysanix.fs.auth.data

class ValidationErrorException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
