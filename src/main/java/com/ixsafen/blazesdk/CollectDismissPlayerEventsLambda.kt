package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope

internal class CollectDismissPlayerEventsLambda(val `this$0`: BindingVolumeKeyActivity<*>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // collect suspends until the flow completes or this coroutine is cancelled.
        BlazeSDK.dismissPlayerEventFlow.collect(PlayerDismissCollector(`this$0`))
    }
}
