package com.ixsafen.blazesdk

internal data class BadRequestHttpErrorRemote(
    val code: Int?,
    val message: String?,
    val cause: Exception?,
): EmptyFailureResult() {
    /**
     * Exposes the constructor's cause and message through the EmptyFailureResult overrides.
     */
    override val exception: Exception? = cause
    override val errorMessage: String? = message
}
