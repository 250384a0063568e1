package com.ixsafen.blazesdk.core.models

import com.ixsafen.blazesdk.ErrorCode
import com.ixsafen.blazesdk.ErrorDomain

/**
 * Result handed to the app's callbacks: a value, or an error with its domain, reason and message.
 */
sealed class BlazeResult<out T> {

    data class Success<out T>(val value: T) : BlazeResult<T>()

    data class Error(
        val domain: ErrorDomain? = null,
        val reason: ErrorCode? = null,
        val message: String? = null,
        val cause: Throwable? = null,
    ) : BlazeResult<Nothing>() {
        /** The names the initializer and the players use; an error given no domain is an initialization error. */
        constructor(
            errorCode: ErrorCode?,
            errorDomain: ErrorDomain? = ErrorDomain.INITIALIZATION,
            errorMessage: String? = null,
        ) : this(errorDomain, errorCode, errorMessage, null)

        /** The names the content mappers use. */
        constructor(domain: ErrorDomain?, code: ErrorCode?, debugDescription: String?) :
            this(domain, code, debugDescription, null)

        companion object {
            /** The error under the names the player's error mapper passes. */
            operator fun invoke(errorDomain: ErrorDomain?, code: ErrorCode?, message: String?, throwable: Throwable?) =
                Error(domain = errorDomain, reason = code, message = message, cause = throwable)
        }
    }
}
