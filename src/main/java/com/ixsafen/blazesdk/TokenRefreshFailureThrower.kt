/*
 * Always throws a UserManagementFailureException whose message is the text of a USER_MANAGEMENT /
 * FAILED_REFRESHING_TOKENS error result, so it never returns.
 */
package com.ixsafen.blazesdk

internal class TokenRefreshFailureThrower : () -> Nothing {
    override fun invoke(): Nothing = throw UserManagementFailureException(
        message = BlazeResultUtils.createErrorResult(
            errorDomain = ErrorDomain.USER_MANAGEMENT,
            errorCode = ErrorCode.FAILED_REFRESHING_TOKENS
        ).toString()
    )
}
