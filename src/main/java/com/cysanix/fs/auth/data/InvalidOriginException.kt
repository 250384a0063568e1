/*
 * Produced by the 401 mapper for the code "invalid_origin".
 */
package com.cysanix.fs.auth.data

class InvalidOriginException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
