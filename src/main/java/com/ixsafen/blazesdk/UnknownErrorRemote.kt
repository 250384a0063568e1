package com.ixsafen.blazesdk

/**
 * Catch-all remote error. Every field is optional and is exposed unchanged through RemoteError.
 */
data class UnknownErrorRemote(
    val code: Int? = null,
    val message: String? = null,
    val cause: Exception? = null
) : RemoteError() {
    override val exception: Exception?
        get() = cause
    override val errorMessage: String?
        get() = message
}
