/*
 * Subclass of FanScoreAuthException; errorMessage overrides the parent's property and is forwarded
 * to its constructor.
 */
package com.cysanix.fs.auth.data

class UnauthorizedGrantTypeException (
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
