/*
 * Exception type whose only state is its message.
 */
package com.ixsafen.blazesdk

internal data class RequestBelongsToDifferentUserException(override val message: String?) :
    Exception()
