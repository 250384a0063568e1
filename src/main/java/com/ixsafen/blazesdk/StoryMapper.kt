package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.BaseLayerType
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

/**
 * Converts a [StoryModel] into a [BlazePlaylist].
 * Pages whose layer has no playable source or an unsupported layer type are skipped.
 */
internal object StoryMapper {

    /**
     * Pages are filtered, so the playlist can hold fewer items than model.pages, and item
     * positions may differ from page positions.
     */
    fun toStoryGroup(model: StoryModel): BlazePlaylist {
        // A page is dropped when it has no first rendition URL; only the first rendition is ever
        // used.
        val mediaItems = model.pages.mapNotNull { scl: StoryCombinedLayer ->
            val source = scl.baseLayer.content.renditions.firstOrNull()?.url
                ?: return@mapNotNull null

            // Only VIDEO and IMAGE pages produce items; every other layer type is dropped.
            val ct: AbstractEmptyBaseA = when (scl.baseLayer.type) {
                // Quality and file size come from the same first rendition as the URL.
                BaseLayerType.VIDEO -> VideoContent(
                    url = source,
                    mimeType = scl.content.file.mimeType,
                    quality = scl.baseLayer.content.renditions.firstOrNull()
                        ?.let { CacheableMedia(it.url, it.bitRate, it.fileSize) }?.bitRate,
                    fileSize = scl.baseLayer.content.renditions.firstOrNull()
                        ?.let { CacheableMedia(it.url, it.bitRate, it.fileSize) }?.fileSize
                )
                BaseLayerType.IMAGE -> ImageItem(
                    url = source,
                    duration = scl.duration
                )
                else -> return@mapNotNull null // unknown/custom types
            }
            // Time uses updateTime, falls back to createTime, and is null when both are null.
            // numberOfPages is the page's index in the unfiltered pages list.
            MediaIdHolder(
                mediaId = scl.id,
                ct = StoryPageItem(story = scl, model = model),
                element = ct,
                title = model.title,
                time = scl.updateTime?.let { ViewPagerUtils.toRelativeTimeString(it) }
                    ?: scl.createTime?.let { ViewPagerUtils.toRelativeTimeString(it) },
                positionInList = model.updateTime,
                lastWatchedIndex = scl.cta,
                numberOfPages = model.pages.indexOf(scl).takeIf { it >= 0 },
                storyIndex = model.isLive,
                mimeType = scl.isRead,
                storyIndexId = scl.isAd
            )
        }
        // startIndex is looked up in the filtered list; an out-of-range index gives a null title.
        return BlazePlaylist(
            id = model.id,
            mediaIdHolderList = ArrayList(mediaItems),
            title = mediaItems.getOrNull(model.startIndex),
            index = model.isRead,
            autoAdvance = model.adInfo
        )
    }
}
