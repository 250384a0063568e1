/*
 * Subclass of FanScoreAuthException carrying one errorMessage that overrides the inherited
 * property.
 */
package com.cysanix.fs.auth.data

class ScreenNameAlreadyUsedException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
