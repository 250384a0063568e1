package com.ixsafen.blazesdk

/**
 * Failure case of BlazeInternalResult; cause is optional and defaults to null.
 */
internal data class BlazeInternalError(
    val domain: ErrorDomain,
    val reason: ErrorCode,
    val message: String,
    val cause: Exception? = null
) : BlazeInternalResult<Nothing>() {
    /** The reason, as the result adapter reads it. */
    val errorCategory: ErrorCode get() = reason

    /** The names the geo-location checks use. */
    constructor(code: ErrorCode, debugDescription: String, domain: ErrorDomain) : this(domain, code, debugDescription)

    companion object {
        operator fun invoke(errorDomain: ErrorDomain, code: ErrorCode, message: String) =
            BlazeInternalError(domain = errorDomain, reason = code, message = message)
    }
}
