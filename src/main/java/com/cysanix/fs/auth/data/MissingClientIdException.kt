/*
 * Subclass of FanScoreAuthException; the errorMessage argument overrides the inherited property
 * and initializes the superclass.
 */
package com.cysanix.fs.auth.data

class MissingClientIdException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
