package com.ixsafen.blazesdk

/**
 * Remote failure for an unauthorized HTTP response.
 */
internal data class UnauthorizedHttpErrorRemote(
    val code: Int?,
    val message: String?,
    val cause: Exception?,
) : HttpErrorRemote() {
    /**
     * Returns message unchanged, so it is null whenever message is null.
     */
    override fun getErrorMessage(): String? = message

    override fun getException(): Exception? = cause
}
