/*
 * Produced by the 401 mapper for the code "invalid_client".
 */
package com.cysanix.fs.auth.data

class InvalidClientException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
