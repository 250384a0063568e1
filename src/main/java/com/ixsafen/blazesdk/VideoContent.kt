package com.ixsafen.blazesdk

/**
 * Video content of a playable: the stream URL, its preview image and the cache metadata of the
 * first rendition.
 */
internal data class VideoContent(
    val url: String,
    val imageUrl: String? = null,
    val mimeType: String? = null,
    val quality: Float? = null,
    val fileSize: Float? = null,
) : PlayableContent() {
    val streamUrl: String get() = url
    val previewUrl: String? get() = imageUrl
    val bitRate: Float? get() = quality
}
