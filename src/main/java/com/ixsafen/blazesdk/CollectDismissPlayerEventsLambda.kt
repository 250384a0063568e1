/*
 * Collects BlazeSDK.dismissPlayerEventFlow with a PlayerDismissCollector for the activity,
 * suspending until the flow completes.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope

internal class CollectDismissPlayerEventsLambda(val activity: BindingVolumeKeyActivity<*>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BlazeSDK.dismissPlayerEventFlow.collect(PlayerDismissCollector(activity))
    }
}
