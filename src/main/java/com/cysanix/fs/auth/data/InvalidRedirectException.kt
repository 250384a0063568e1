/*
 * Produced by the 400 mapper for the code "invalid_redirect_uri".
 */
package com.cysanix.fs.auth.data

class InvalidRedirectException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
