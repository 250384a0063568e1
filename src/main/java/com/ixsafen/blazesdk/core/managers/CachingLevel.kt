package com.ixsafen.blazesdk.core.managers

/** How much media the SDK pre-caches. */
enum class CachingLevel { DEFAULT }
