package com.ixsafen.blazesdk

/**
 * Public failure result; code, message and cause may each be null.
 */
data class RequestBelongsToDifferentUser(
    val code: Int?, val message: String?, val cause: Exception?
) : FailureResult() {
    override fun getException(): Exception? = cause

    override fun getErrorMessage(): String? = message
}

/** The name the exception mapper builds it under. */
internal typealias RequestBelongsToDifferentUserError = RequestBelongsToDifferentUser
