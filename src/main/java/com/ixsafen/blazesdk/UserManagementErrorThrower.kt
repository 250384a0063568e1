package com.ixsafen.blazesdk

internal class UserManagementErrorThrower : () -> Nothing {
    /**
     * Always throws; the error result's toString() becomes the exception message.
     */
    override fun invoke(): Nothing = throw UserManagementFailureException(
        ErrorDomain.USER_MANAGEMENT.createErrorResult(ErrorCode.FAILED_CREATING_USER).toString()
    )
}
