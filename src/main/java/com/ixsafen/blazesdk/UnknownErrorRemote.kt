package com.ixsafen.blazesdk

/**
 * Catch-all remote error. Every field is optional and is exposed unchanged through RemoteError.
 */
data class UnknownErrorRemote(
    val code: Int? = null,
    val message: String? = null,
    val cause: Exception? = null
) : RemoteError() {
    /** Message and cause alone, as the exception mapper passes them. */
    constructor(message: String?, cause: Exception?) : this(null, message, cause)

    override fun getException(): Exception? = cause
    override fun getErrorMessage(): String? = message
}

/** The base the remote errors extend. */
typealias RemoteError = FailureResult
