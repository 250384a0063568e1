package com.ixsafen.blazesdk

/**
 * Catch-all remote error. Every field is optional and is exposed unchanged through RemoteError.
 */
data class UnknownErrorRemote(
    val code: Int? = null,
    val message: String? = null,
    val cause: Exception? = null
) : FailureResult() {
    override fun getException(): Exception? = cause
    override fun getErrorMessage(): String? = message
}
