/*
 * A timeout failure whose accessors return the stored message and exception unchanged.
 */
package com.ixsafen.blazesdk

data class TimeoutErrorRemote(
    val message: String?,
    val cause: Exception?,
) : FailureResult() {
    override fun getErrorMessage(): String? = message

    override fun getException(): Exception? = cause
}
