/*
 * Wraps a single MediaRendition; as a data class, it compares by that rendition.
 */
package com.ixsafen.blazesdk

internal data class PosterModel(
    val rendition: MediaRendition,
)
