package com.ixsafen.blazesdk

/**
 * CacheableMedia is a data class that represents the caching info of a media file.
 *
 * @property url The URL of the media file.
 * @property bitRate The bitrate of the media file.
 * @property fileSize The file size of the media file.
 */
internal data class CacheableMedia(
    val url: String,
    val bitRate: Float?,
    val fileSize: Float?
) {
    /**
     * Prints the name Cacheable, not CacheableMedia. Null bitRate or fileSize appears as "null".
     */
    override fun toString(): String =
        "Cacheable(url=$url, bitRate=$bitRate, fileSize=$fileSize)"
}
