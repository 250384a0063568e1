/*
 * Produced by the 400 mapper when the server error code is "error_form".
 */
package com.cysanix.fs.auth.data

class FormErrorException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
