/*
 * Produced by the 400 mapper for the code "error_json".
 */
package com.cysanix.fs.auth.data

class JSONErrorException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
