package com.ixsafen.blazesdk

/** Marks the SDK's live-content API, which may still change; using it needs an opt-in. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class UnstableBlazeLiveApi
