package com.ixsafen.blazesdk

/** One rendition of a media file: its URL, bit rate and size when known. */
data class MediaRendition(
    val url: String,
    val bitRate: Float?,
    val fileSize: Float?,
)

/** Content of a layer: its renditions, best first. */
internal data class LayerContent(
    val renditions: List<MediaRendition>,
)
