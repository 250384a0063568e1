package com.ixsafen.blazesdk

internal data class UnprocessableEntityHttpErrorRemote(
    val code: Int?,
    val message: String?,
    val cause: Exception?,
) : HttpErrorRemote() {
    /**
     * Exposes the wrapped cause and message through the HttpErrorRemote contract.
     */
    override fun getException(): Exception? = cause

    override fun getErrorMessage(): String? = message
}

/** The name the exception mapper builds it under. */
internal typealias UnprocessableEntityError = UnprocessableEntityHttpErrorRemote
