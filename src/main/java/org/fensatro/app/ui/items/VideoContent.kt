/*
 * A list of video items, with a total count kept as its own field.
 */
package org.fensatro.app.ui.items

data class VideoContent(
    val videoList: List<MediaItem.VideoItem>,
    val totalVideos: Int,
)
