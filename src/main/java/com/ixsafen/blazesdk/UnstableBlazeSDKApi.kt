package com.ixsafen.blazesdk

/** Marks SDK parts whose shape may still change; users opt in. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
internal annotation class UnstableBlazeSDKApi
