/*
 * Always throws a UserManagementFailureException whose message is the text of a user-creation
 * failure result.
 */
package com.ixsafen.blazesdk

internal class UserManagementErrorThrower : () -> Nothing {
    override fun invoke(): Nothing = throw UserManagementFailureException(
        BlazeResultUtils.createErrorResult(
            errorDomain = ErrorDomain.USER_MANAGEMENT, errorCode = ErrorCode.FAILED_CREATING_USER
        ).toString()
    )
}
