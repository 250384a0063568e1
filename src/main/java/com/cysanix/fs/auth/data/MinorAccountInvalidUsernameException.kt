/*
 * Subclass of FanScoreAuthException, built from one errorMessage that also overrides the inherited
 * property.
 */
package com.cysanix.fs.auth.data

class MinorAccountInvalidUsernameException(
    override val errorMessage: String
) : FanScoreAuthException(errorMessage)
