/*
 * Groups video items for one carousel under a string-resource title, keyed by id.
 */
package org.fensatro.app.ui.items

import androidx.annotation.StringRes

data class VideoCarouselItem(
    val id: String,
    @StringRes val title: Int,
    val videos: List<MediaItem.VideoItem>
)
