/*
 * Failure result that returns its stored cause and message as its exception and error message;
 * either may be null.
 */
package com.ixsafen.blazesdk

internal data class UnsupportedDataSourceType(
    val code: Int?,
    val message: String?,
    val cause: Exception?,
): BlazeInternalFailure() {

    override fun getException(): Exception? {
        return cause
    }

    override fun getErrorMessage(): String? {
        return message
    }
}
