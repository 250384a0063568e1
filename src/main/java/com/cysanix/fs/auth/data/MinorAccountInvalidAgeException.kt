/*
 * Subclass of FanScoreAuthException; the constructor's errorMessage overrides the inherited
 * property and reaches the superclass.
 */
package com.cysanix.fs.auth.data

class MinorAccountInvalidAgeException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
