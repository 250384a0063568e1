package com.ixsafen.blazesdk

/** Runs [block], reporting what it throws to the SDK's global catcher instead of the host app. */
internal inline fun withCatchingThrowable(block: () -> Unit) {
    try {
        block()
    } catch (t: Throwable) {
        BlazeSDK.globalThrowableCatcher(t, null)
    }
}

/** The same, under the name the skeleton adapters call. */
internal inline fun resolveSafely(block: () -> Unit) = withCatchingThrowable(block)
