package com.ixsafen.blazesdk

/** Text shared with a story or moment link. */
internal data class SharingCopyConfig(
    val story: String,
    val moment: String,
)

/** Path segment of shared story and moment links. */
internal data class SharingPathConfig(
    val story: String,
    val moment: String,
)
