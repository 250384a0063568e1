/*
 * Collects the SDK's dismiss-player events into a collector bound to this web view activity.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.web.BlazeWebViewActivity

internal class DismissPlayerEventCollector(private val activity: BlazeWebViewActivity) {

    suspend fun run() {
        BlazeSDK.dismissPlayerEventFlow.collect(ActivityFinishCollector(activity))
    }
}
