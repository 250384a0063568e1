/*
 * Routes a throwable and an optional internal error to the SDK's global delegate as a
 * BlazeResult.Error. Some exception types map to fixed user-management reasons. Network and
 * initialization exceptions forward the internal error's fields. Any other throwable reports only
 * when the internal error's domain is one of a listed set. Nothing is reported when globalDelegate
 * is null.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

internal object GlobalErrorHandler : (Throwable, BlazeInternalError?) -> Unit {
    override fun invoke(throwable: Throwable, blazeInternalError: BlazeInternalError?) {
        val t = throwable
        val c = blazeInternalError
        // These first two branches ignore blazeInternalError and always use the USER_MANAGEMENT
        // domain with a reason fixed by the exception type.
        if (t is UserManagementFailureException) {
            BlazeSDK.globalDelegate?.onErrorThrown(
                BlazeResult.Error(
                    domain = ErrorDomain.USER_MANAGEMENT,
                    reason = ErrorCode.FAILED_UPDATING_USER
                )
            )
        } else if(t is RequestBelongsToDifferentUserException) {
            BlazeSDK.globalDelegate?.onErrorThrown(
                BlazeResult.Error(
                    domain = ErrorDomain.USER_MANAGEMENT,
                    reason = ErrorCode.REQUEST_BELONGS_TO_DIFFERENT_USER
                )
            )
        }
        else if(t is NoInternetConnectionException || t is SdkNotInitializedException){
            // A null blazeInternalError still produces an error here, but with null domain, reason
            // and message.
            BlazeSDK.globalDelegate?.onErrorThrown(
                BlazeResult.Error(
                    domain = c?.domain,
                    reason = c?.reason,
                    message = c?.message
                )
            )
        }
        // This check runs only when none of the type branches above matched, so one call reports once.
        // Other or null domains report nothing here.
        else when (c?.domain) {
                ErrorDomain.INITIALIZATION,
                ErrorDomain.USER_MANAGEMENT,
                ErrorDomain.WIDGET,
                ErrorDomain.STORIES,
                ErrorDomain.ANALYTICS,
                ErrorDomain.AD
            -> {
                // Inside this branch c is known to be non-null, because its domain matched a
                // non-null constant.
                BlazeSDK.globalDelegate?.onErrorThrown(
                    BlazeResult.Error(
                        c.domain,
                        c.reason,
                        c.message,
                        null
                    )
                )
            }
            else -> {}
        }
    }
}
