/*
 * Failure result whose getException returns the given cause and getErrorMessage the given message.
 */
package com.ixsafen.blazesdk

data class EmptyResponseBodyErrorRemote(
    val code: Int?,
    val message: String?,
    val cause: Exception?
) : FailureResult() {

    override fun getException(): Exception? {
        return cause
    }

    override fun getErrorMessage(): String? {
        return message
    }

}
