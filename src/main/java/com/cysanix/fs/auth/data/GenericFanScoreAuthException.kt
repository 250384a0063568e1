/*
 * Fallback for unparsable bodies, unmapped statuses or unknown error codes.
 */
package com.cysanix.fs.auth.data

class GenericFanScoreAuthException(override val errorMessage: String) : FanScoreAuthException(errorMessage)
