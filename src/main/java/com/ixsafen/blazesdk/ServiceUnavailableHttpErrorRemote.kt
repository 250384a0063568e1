package com.ixsafen.blazesdk

/**
 * Failure for HTTP 503 responses.
 * Contains Http Error Code, message and exception.
 *
 * @see HttpErrorRemote
 */
internal data class ServiceUnavailableHttpErrorRemote(
    val code: Int?,
    val message: String?,
    val cause: Exception?,
) : HttpErrorRemote() {
    override fun getException(): Exception? = cause

    override fun getErrorMessage(): String? = message
}
