/*
 * Defines the closed set of events the UI emits for links, sharing and opening articles,
 * galleries, polls, forms and live blogs, each carrying the domain data it needs. Video events
 * come from video or hero blocks through companion factories, which read a source system name and
 * id and pass both to one shared mapping.
 */
package com.cysanix.bridge.ui.compose.models

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * Because the class is sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class BridgeEvent {
    data class WebLinkEvent(val url: String) : BridgeEvent()
    data class DeepLinkEvent(val deepLinkString: String) : BridgeEvent()
    data class ViewArticleEvent(val article: Article, val clientId: String) : BridgeEvent()
    data class ViewGalleryEvent(
        val galleryBlock: ContentBlock.GalleryBlock,
        val currentImage: ContentBlock.ImageBlock?
    ) : BridgeEvent()
    data class ShareArticleEvent(val article: Article) : BridgeEvent()
    data class SharePollEvent(val poll: ContentBlock.PollBlock, val shareMessage: String) : BridgeEvent()
    {
        /**
         * Callers can write SharePollEvent(data = poll, sharePayload = text), while the stored
         * properties keep the names poll and shareMessage.
         */
        companion object {
            // Built under the argument names the poll sheet uses.
            operator fun invoke(data: ContentBlock.PollBlock, sharePayload: String) =
                SharePollEvent(poll = data, shareMessage = sharePayload)
        }
    }
    data class OpenPollEvent(val poll: ContentBlock.PollBlock, val clientId: String) : BridgeEvent()
    data class OpenFormEvent(val form: ContentBlock.FormBlock, val clientId: String) : BridgeEvent()
    data class OpenLiveBlogEvent(val liveBlog: ContentBlock.LiveBlogBlock, val clientId: String) : BridgeEvent()
    /**
     * Video events can be matched as one group; these four are plain classes, so two with the same
     * videoId are not equal.
     */
    sealed class VideoEvent : BridgeEvent() {
        class YouTubeEvent(val videoId: String) : VideoEvent()
        class StreamEvent(val videoId: String) : VideoEvent()
        class BrightcoveEvent(val videoId: String) : VideoEvent()
        class DiceEvent(val videoId: String) : VideoEvent()

        companion object {
            /**
             * Returns null when the block lacks either the source system or its id, since both are
             * needed to build an event.
             */
            fun fromVideoBlock(videoBlock: ContentBlock.VideoBlock): BridgeEvent.VideoEvent? {
                val sourceSystem = videoBlock.sourceSystem
                    ?: return null
                val sourceSystemId = videoBlock.sourceSystemId
                    ?: return null

                return fromSourceSystemInfo(sourceSystem, sourceSystemId)
            }

            /**
             * Same rule as fromVideoBlock, applied to a hero block's source fields.
             */
            fun fromHeroBlock(heroBlock: ContentBlock.HeroBlock): BridgeEvent.VideoEvent? {
                val sourceSystem = heroBlock.sourceSystem
                    ?: return null
                val sourceSystemId = heroBlock.sourceSystemId
                    ?: return null

                return fromSourceSystemInfo(sourceSystem, sourceSystemId)
            }

            // Maps a source system name to its video event; unknown systems give null.
            private fun fromSourceSystemInfo(
                sourceSystem: String,
                sourceSystemId: String
            ): BridgeEvent.VideoEvent? {
                // Matching is exact and case-sensitive, so "youtube" yields null; ("DICE", "42")
                // gives DiceEvent("42").
                return when (sourceSystem) {
                    "STREAM" -> StreamEvent(sourceSystemId)
                    "YOUTUBE" -> YouTubeEvent(sourceSystemId)
                    "DICE" -> DiceEvent(sourceSystemId)
                    "BRIGHTCOVE" -> BrightcoveEvent(sourceSystemId)
                    else -> null
                }
            }
        }
    }
}
