/*
 * Waits for SDK initialization, then passes the "WscIasData" notification extra to
 * BlazeSDK.handleNotificationValue with the caller's callback.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

internal class NotificationDataHandler(
    private val extras: Map<String, String>,
    private val callback: (BlazeResult<Any>) -> Unit
) : suspend () -> Unit {

    override suspend fun invoke() {
        SdkInitialization.awaitCompletion()
        val blazeData = extras["WscIasData"]
        // A missing key reports a push-domain invalid-extras error through the callback instead of
        // throwing.
        if (blazeData == null) {
            callback(
                BlazeResult.Error(
                    ErrorDomain.PUSH,
                    ErrorCode.INVALID_NOTIFICATION_EXTRAS_SCHEME
                )
            )
        } else {
            BlazeSDK.handleNotificationValue(
                blazeData,
                callback
            )
        }
    }
}
