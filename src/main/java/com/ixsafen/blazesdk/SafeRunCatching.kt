package com.ixsafen.blazesdk

/** The result of [block], or null when it throws; the failure goes to the SDK's global catcher. */
internal inline fun <T> safeRunCatching(block: () -> T): T? =
    try {
        block()
    } catch (t: Throwable) {
        BlazeSDK.globalThrowableCatcher.invoke(t, null)
        null
    }
