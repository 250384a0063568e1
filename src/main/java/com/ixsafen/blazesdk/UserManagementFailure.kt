package com.ixsafen.blazesdk

/**
 * Failure used in results in management requests.
 *
 * @see FailureResult
 * @property message [String]:  failure message
 * @property cause [Exception]:  exception cause
 * @suppress
 */
internal data class UserManagementFailure(
    val code: Int?,
    val message: String?,
    val cause: java.lang.Exception?,
) : FailureResult() {
    override fun getException(): Exception? = cause

    override fun getErrorMessage(): String? = message
}
