package com.ixsafen.blazesdk

/**
 * Remote failure for an unauthorized HTTP response.
 */
internal data class UnauthorizedHttpErrorRemote(
    val code: Int?,
    val message: String?,
    override val cause: Exception?,
) : EmptyFailureResult() {
    /**
     * Returns message unchanged, so it is null whenever message is null.
     */
    override val errorMessage: String?
        get() = message
}
