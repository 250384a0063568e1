package com.ixsafen.blazesdk

/**
 * Failure for HTTP 503 responses.
 * Contains Http Error Code, message and exception.
 *
 * @see EmptyFailureResult
 */
internal data class ServiceUnavailableHttpErrorRemote(
    val code: Int?,
    override val message: String?,
    override val cause: Exception?,
) : EmptyFailureResult()
