package com.ixsafen.blazesdk

/**
 * Unlike NullResponseErrorRemote, this extends HttpErrorRemote. code is stored but not returned
 * by either getter.
 */
data class ServerHttpErrorRemote(
    val code: Int?,
    val message: String?,
    val cause: Exception?,
) : HttpErrorRemote() {
    override fun getException(): Exception? = cause

    override fun getErrorMessage(): String? = message
}
