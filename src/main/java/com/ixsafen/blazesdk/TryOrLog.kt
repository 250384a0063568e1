package com.ixsafen.blazesdk

/** Runs [block] on this; a failure goes to the SDK's global catcher instead of the host app. */
internal inline fun <T> T.tryOrLog(block: T.() -> Unit) {
    try {
        block()
    } catch (t: Throwable) {
        BlazeSDK.globalThrowableCatcher.invoke(t, null)
    }
}
