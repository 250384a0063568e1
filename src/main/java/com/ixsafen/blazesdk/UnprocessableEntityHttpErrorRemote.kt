package com.ixsafen.blazesdk

internal data class UnprocessableEntityHttpErrorRemote(
    val code: Int?,
    val message: String?,
    val cause: Exception?,
) : EmptyFailureResult() {
    /**
     * Exposes the wrapped cause and message through the EmptyFailureResult contract.
     */
    override val exception: Exception?
        get() = cause

    override val errorMessage: String?
        get() = message
}
