/*
 * Builds internal error results and turns internal results into public BlazeResult values. An
 * internal error made here starts with an empty message. In each converter a success becomes
 * Success and an error becomes Error. A non-null domain, reason or message argument replaces the
 * matching stored field. The two objects only forward to these extension functions.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

/**
 * The receiver category becomes the domain, and the message is always empty.
 */
internal fun ErrorCategory.createErrorResult(reason: ErrorCode): BlazeInternalError {
    return BlazeInternalError(
        domain = this,
        reason = reason,
        message = "",
        null
    )
}

/** The conversion, as the initializer calls it. */
internal object ErrorFactory {
    fun convertToBlazeResult(error: BlazeInternalError) = error.convertToBlazeResult()
}

/** The same factory, under the name the auth classes call. */
internal object BlazeResultUtils {
    fun createErrorResult(errorDomain: ErrorCategory, errorCode: ErrorCode) = errorDomain.createErrorResult(errorCode)
}

internal fun BlazeInternalResult<*>.convertToBlazeResultUnit(
    domain: ErrorCategory? = null,
    reason: ErrorCode? = null,
    message: String? = null
): BlazeResult<Unit> {
    // The value of a success is dropped. For example, passing only reason X to an error keeps its
    // domain and message but reports X.
    return when (this) {
        is BlazeInternalSuccess -> BlazeResult.Success(Unit)
        is BlazeInternalError -> BlazeResult.Error(
            domain = domain ?: this.domain,
            reason = reason ?: this.reason,
            message = message ?: this.message,
            null
        )
    }
}

@Suppress("UNCHECKED_CAST")
internal inline fun <T> BlazeInternalResult<T>.convertToBlazeResult(
    domain: ErrorCategory? = null,
    reason: ErrorCode? = null,
    message: String? = null
): BlazeResult<T> {
    return when (this) {
        is BlazeInternalSuccess -> BlazeResult.Success(this.value as T)
        is BlazeInternalError -> BlazeResult.Error(
            domain = domain ?: this.domain,
            reason = reason ?: this.reason,
            message = message ?: this.message,
            null
        )
    }
}

/**
 * This is for callers that already hold an error, so the return type stays narrowed to
 * BlazeResult.Error.
 */
internal inline fun BlazeInternalError.convertToBlazeResult(
    domain: ErrorCategory? = null,
    reason: ErrorCode? = null,
    message: String? = null
): BlazeResult.Error {
    return BlazeResult.Error(
        domain = domain ?: this.domain,
        reason = reason ?: this.reason,
        message = message ?: this.message,
        null
    )
}
