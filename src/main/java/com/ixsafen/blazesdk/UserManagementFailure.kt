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
    override val message: String?,
    override val cause: java.lang.Exception?,
) : FailureResult()
