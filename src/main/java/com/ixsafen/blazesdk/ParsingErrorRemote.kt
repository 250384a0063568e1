package com.ixsafen.blazesdk

/**
 * Failure result holding the raw response and the causing exception, exposed through
 * FailureResult's getters.
 */
data class ParsingErrorRemote constructor(
    /**
     * The error response of the request.
     */
    val rawResponse: String?,

    /**
     * The error message of the request.
     */
    val message: String?,

    /**
     * The exception that caused the request to fail.
     */
    val cause: Exception?
) : FailureResult() {
    override fun getException(): Exception? = cause

    override fun getErrorMessage(): String? = message
}
