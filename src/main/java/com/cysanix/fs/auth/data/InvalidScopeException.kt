/*
 * Produced by the 400 mapper for the code "invalid_scope".
 */
package com.cysanix.fs.auth.data

class InvalidScopeException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
