/*
 * Subclass of FanScoreAuthException that forwards its overriding errorMessage to the superclass
 * constructor.
 */
package com.cysanix.fs.auth.data

class MissingCodeException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
