/*
 * Base of every auth error, carrying the server text in errorMessage, while Throwable.message
 * stays null because Exception() gets no argument.
 */
package com.cysanix.fs.auth.data

abstract class FanScoreAuthException(open val errorMessage: String) : Exception()
