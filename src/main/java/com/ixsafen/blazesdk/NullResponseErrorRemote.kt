/*
 * FailureResult holding a code, message and cause; its two getters return only cause and message.
 */
package com.ixsafen.blazesdk

data class NullResponseErrorRemote(
    val code: Int?,
    val message: String?,
    val cause: Exception?,
) : FailureResult() {
    override fun getException(): Exception? = cause

    override fun getErrorMessage(): String? = message
}
