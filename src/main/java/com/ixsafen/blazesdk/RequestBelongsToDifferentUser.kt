package com.ixsafen.blazesdk

/**
 * Public failure result; code, message and cause may each be null.
 */
data class RequestBelongsToDifferentUser(
    val code: Int?, override val message: String?, override val cause: Exception?
) : FailureResult()
