package com.ixsafen.blazesdk

internal class TokenRefreshFailureThrower : () -> Nothing {
    /**
     * This always throws, using the error result's string form as the message.
     */
    override fun invoke(): Nothing = throw UserManagementFailureException(
        message = ErrorDomain.USER_MANAGEMENT.createErrorResult(ErrorCode.FAILED_REFRESHING_TOKENS).toString()
    )
}
