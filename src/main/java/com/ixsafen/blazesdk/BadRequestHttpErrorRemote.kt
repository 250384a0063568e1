package com.ixsafen.blazesdk

internal data class BadRequestHttpErrorRemote(
    val code: Int?,
    val message: String?,
    val cause: Exception?,
): HttpErrorRemote() {
    /**
     * Exposes the constructor's cause and message through the HttpErrorRemote overrides.
     */
    override fun getException(): Exception? = cause
    override fun getErrorMessage(): String? = message
}
