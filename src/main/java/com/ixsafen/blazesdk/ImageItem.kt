package com.ixsafen.blazesdk

/**
 * Image content of a playable, shown for [duration] milliseconds.
 */
internal data class ImageItem(
    val url: String,
    val duration: Double,
) : PlayableContent() {
    val urlString: String get() = url
}
