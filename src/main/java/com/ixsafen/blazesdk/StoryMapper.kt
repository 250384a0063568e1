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
    fun toStoryGroup(model: StoryModel, config: AppConfigurations? = null): BlazePlaylist {
        // A page is dropped when it has no first rendition URL; only the first rendition is ever
        // used.
        val mediaItems = model.pages.mapNotNull { scl ->
            val rendition = scl.baseLayer.content.renditions.firstOrNull() ?: return@mapNotNull null
            val source = rendition.url

            // Only VIDEO and IMAGE pages produce items; every other layer type is dropped.
            val ct: PlayableContent = when (scl.baseLayer.type) {
                // Quality and file size come from the same first rendition as the URL.
                BaseLayerType.VIDEO -> VideoContent(
                    url = source,
                    imageUrl = scl.thumbnail.rendition.url,
                    quality = rendition.bitRate,
                    fileSize = rendition.fileSize,
                )
                BaseLayerType.IMAGE -> ImageItem(
                    url = source,
                    duration = scl.duration
                )
                else -> return@mapNotNull null // unknown/custom types
            }
            // Time uses updateTime, falls back to createTime, and is null when both are null.
            val time = scl.updateTime ?: scl.createTime
            BlazePlayableItem(
                id = scl.id,
                ad = StoryPageItem(story = model, page = scl),
                contentItem = ct,
                title = model.title,
                subTitle = time?.toRelativeTimeString(),
                logoIconUrl = model.thumbnails.firstOrNull()?.rendition?.url,
                logoTitle = model.title,
                logoSubtitle = null,
                ctaButton = scl.cta,
                moreButton = null,
                isFullScreenEnabled = false,
                isForceMute = false,
                externalContentToShow = null,
                isMuted = false,
                index = model.pages.indexOf(scl),
                itemTime = time,
            )
        }
        // startIndex is looked up in the filtered list; an out-of-range index starts nowhere.
        return BlazePlaylist(
            id = model.id,
            playables = ArrayList(mediaItems),
            lastPlayingPlayable = mediaItems.getOrNull(model.startIndex),
            isRead = model.isRead,
            adInfo = model.adInfo,
            story = model,
        )
    }
}
