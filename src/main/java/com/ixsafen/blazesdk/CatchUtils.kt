package com.ixsafen.blazesdk

/** Runs [block]; a throwable is reported to the SDK's catcher instead of propagating. */
internal inline fun catch(block: () -> Unit) {
    try {
        block()
    } catch (t: Throwable) {
        BlazeSDK.globalThrowableCatcher(t, null)
    }
}
