package com.ixsafen.blazesdk

/** The backend refused the request (403). */
internal data class ForbiddenHttpErrorRemote(
    val code: Int?,
    val message: String?,
    val cause: Exception?,
) : HttpErrorRemote() {
    override fun getException(): Exception? = cause

    override fun getErrorMessage(): String? = message
}

/** The request conflicts with the backend's state (409). */
internal data class ConflictHttpErrorRemote(
    val code: Int?,
    val message: String?,
    val cause: Exception?,
) : HttpErrorRemote() {
    override fun getException(): Exception? = cause

    override fun getErrorMessage(): String? = message
}

/** Any other HTTP failure, with its status code. */
internal data class UnknownHttpErrorRemote(
    val code: Int?,
    val message: String?,
    val cause: Exception?,
) : HttpErrorRemote() {
    override fun getException(): Exception? = cause

    override fun getErrorMessage(): String? = message
}

/** The backend could not be reached. */
internal data class NetworkErrorRemote(
    val message: String?,
    val cause: Exception?,
) : FailureResult() {
    override fun getException(): Exception? = cause

    override fun getErrorMessage(): String? = message
}
