/*
 * Models an article's content as a closed set of block types, each carrying an id and a clientId
 * plus two flags that every subclass fixes in its call to the base constructor. Only HeroBlock
 * passes true for isHero. CampaignBlock, FeedBlock, RelatedContentBlock, LiveBlogBlock, PollBlock
 * and FormBlock always pass true for isSpecialBlock, and HeroBlock passes it only when its
 * sourceSystemId is non-empty. Most subclasses pair their data-class constructor with a companion
 * invoke that takes differently named or ordered arguments and maps them onto the properties.
 * Because the hierarchy is sealed, a `when` over ContentBlock can be exhaustive, and adding a
 * subclass forces every such `when` to handle it.
 */
package com.cysanix.bridge.core.domain.models

import java.time.LocalDateTime

/**
 * an article is broken up into "blocks" of text, image, video or embeds which are described
 * by subclasses of this
 */
sealed class ContentBlock(
    open val id: String,
    open val clientId: String,
    val isSpecialBlock: Boolean,
    val isHero: Boolean
) {
    /**
     * a normal text block encoded in article body
     */
    data class TextBlock(
        override val id: String,
        override val clientId: String,
        val text: String?,
        val isHtml: Boolean,
        val sponsor: Sponsor?
    ) : ContentBlock(id, clientId, false, false)
    {
        /**
         * The companion invoke lets a caller write TextBlock(sponsor, id, clientId, content,
         * isHtml) with the sponsor first. Because the constructor expects a non-null String first,
         * such a positional call resolves here and not to the constructor. The content argument
         * becomes the text property.
         */
        companion object {
            // The block under the argument names the text mapping uses.
            operator fun invoke(sponsor: Sponsor?, id: String, clientId: String, content: String?, isHtml: Boolean) =
                TextBlock(id = id, clientId = clientId, text = content, isHtml = isHtml, sponsor = sponsor)
        }
    }
    /**
     * contains a collection of related images.
     */
    data class GalleryBlock(
        override val id: String,
        override val clientId: String,
        val images: List<ImageBlock>,
        val title: String?,
        val galleryType: GalleryType,
        val sponsor: Sponsor?
    ) : ContentBlock(id, clientId, false, false) {
        /**
         * Declaration order fixes each constant's ordinal, so reordering these values changes
         * ordinal() and compareTo results for any code that relies on them.
         */
        enum class GalleryType {
            GRID, CAROUSEL, PREVIEW
        }
    }
    /**
     * contains metadata about an article
     */
    data class HeroBlock(
        override val id: String,
        override val clientId: String,
        val imageUrl: String?,
        val caption: String?,
        val title: String,
        val thumbnailUrl: String?,
        val link: String?,
        val deepLink: String?,
        val category: String?,
        val date: LocalDateTime?,
        val summary: String?,
        val readMinutes: Int?,
        // Below are set when the hero is for video content
        val sourceSystem: String?,
        val sourceSystemId: String?,
        val videoThumbnail: String?,
        val videoDurationMs: Long?,
        val author: Author?,
        val sponsors: List<Sponsor>
    ) : ContentBlock(id, clientId, !sourceSystemId.isNullOrEmpty(), true)
    {
        /**
         * Maps the article-style names onto the hero's properties: body becomes caption,
         * imageMobile becomes thumbnailUrl, time becomes date, readTime becomes readMinutes,
         * videoThumbnailUrl becomes videoThumbnail, and duration becomes videoDurationMs. Every
         * argument is required here, including the video fields, which callers pass as null for a
         * non-video hero.
         */
        companion object {
            // The block under the argument names the article mapping uses.
            operator fun invoke(
                id: String,
                clientId: String,
                image: String?,
                imageMobile: String?,
                title: String,
                body: String?,
                link: String?,
                deepLink: String?,
                category: String?,
                time: LocalDateTime?,
                summary: String?,
                readTime: Int?,
                sourceSystem: String?,
                sourceSystemId: String?,
                videoThumbnailUrl: String?,
                duration: Long?,
                author: Author?,
                sponsors: List<Sponsor>
            ) = HeroBlock(
                id = id, clientId = clientId, imageUrl = image, caption = body, title = title, thumbnailUrl = imageMobile,
                link = link, deepLink = deepLink, category = category, date = time, summary = summary, readMinutes = readTime,
                sourceSystem = sourceSystem, sourceSystemId = sourceSystemId, videoThumbnail = videoThumbnailUrl,
                videoDurationMs = duration, author = author, sponsors = sponsors
            )
        }

        /**
         * This needs both fields to be non-null, while the base isSpecialBlock flag needs
         * sourceSystemId to be non-empty, so the two can disagree. For example, sourceSystem "x"
         * with sourceSystemId "" gives isVideoHero true but isSpecialBlock false. Being a body
         * property, it is computed once at construction and left out of equals, hashCode and copy
         * parameters.
         */
        val isVideoHero = this.sourceSystem != null && this.sourceSystemId !=null
    }
    /**
     * contains all details regarding an image.
     */
    data class ImageBlock (
        override val id: String,
        override val clientId: String,
        val title: String?,
        val caption: String?,
        val imageUrl: String?,
        val thumbnailUrl: String?,
        val link: String?,
        val deepLink: String?,
        val sponsor: Sponsor?
        , val inCampaign: Boolean = false
    ) : ContentBlock(id, clientId, false, false)
    {
        /**
         * Maps content to caption, linkUrl to link and deepLinkUri to deepLink. inCampaign has no
         * parameter here, so every image built through this factory keeps the default false.
         */
        companion object {
            // The block under the argument names the image mapping uses.
            operator fun invoke(
                sponsor: Sponsor?,
                id: String,
                clientId: String,
                title: String?,
                content: String?,
                imageUrl: String?,
                thumbnailUrl: String?,
                linkUrl: String?,
                deepLinkUri: String?
            ) = ImageBlock(
                id = id, clientId = clientId, title = title, caption = content, imageUrl = imageUrl,
                thumbnailUrl = thumbnailUrl, link = linkUrl, deepLink = deepLinkUri, sponsor = sponsor
            )
        }
    }
    /**
     * renders an advertisement
     */
    sealed class AdvertBlock(
        override val id: String,
        override val clientId: String,
        open val adId: String,
        open val sponsor: Sponsor?
    ) : ContentBlock(id, clientId, false, false) {

        /**
         * an advert served through Google Ad Manager
         */
        data class GoogleAdManagerBlock (
            override val id: String,
            override val clientId: String,
            override val adId: String,
            override val sponsor: Sponsor?
        ) : AdvertBlock(id, clientId, adId, sponsor)
    }

    /**
     * a block that adds a button to the content which links to [link] or [deepLink]
     */
    data class ButtonBlock(
        override val id: String,
        override val clientId: String,
        val title: String?,
        val link: String?,
        val deepLink: String?,
        val openInNewTab: Boolean?
    ) : ContentBlock(id, clientId, false, false)

    /**
     * a quote with an optional title and author
     */
    data class QuoteBlock(
        override val id: String,
        override val clientId: String,
        val sponsor: Sponsor?,
        val text: String?,
        val title: String?,
        val author: String?
        ) : ContentBlock(id, clientId, false, false)
    {
        /**
         * The content argument becomes the quote's text, and the rest pass through under the same
         * names.
         */
        companion object {
            // The block under the argument names the quote mapping uses.
            operator fun invoke(content: String?, id: String, clientId: String, title: String?, author: String?, sponsor: Sponsor?) =
                QuoteBlock(id = id, clientId = clientId, sponsor = sponsor, text = content, title = title, author = author)
        }
    }

    /**
     * block initiated with campaign
     */
    data class CampaignBlock(
        override val id: String,
        override val clientId: String,
        val sponsor: Sponsor?
    ) : ContentBlock(id, clientId, true, false)

    /**
     * a feed of articles identified by [feedId]
     */
    data class FeedBlock(
        override val id: String,
        override val clientId: String,
        val title: String?,
        val sponsor: Sponsor?,
        val feedId: String,
        val feedArticles: List<Article>
    ) : ContentBlock(id, clientId, true, false)
    {
        /**
         * Maps sourceSystemId to feedId and articles to feedArticles. The article list is stored
         * as given, with no filtering or copying in this code.
         */
        companion object {
            // The block under the argument names the feed mapping uses.
            operator fun invoke(
                sourceSystemId: String,
                articles: List<Article>,
                id: String,
                clientId: String,
                title: String?,
                sponsor: Sponsor?
            ) = FeedBlock(id = id, clientId = clientId, title = title, sponsor = sponsor, feedId = sourceSystemId, feedArticles = articles)
        }
    }

    /**
     * related content, described by articles, article ids, category ids, linked sources or tags
     */
    data class RelatedContentBlock(
        override val id: String,
        override val clientId: String,
        val sponsor: Sponsor?,
        val title: String?,
        val articleIds: List<String>?,
        val categoryIds: List<String>?,
        val linkedIds: List<BridgeSource>?,
        val tags: List<String>?,
        val relatedArticles: List<Article>?
    ) : ContentBlock(id, clientId, true, false)
    {
        /**
         * The list passed as associatedId becomes relatedArticles. The four id and tag lists are
         * stored unchanged, so a null stays null rather than becoming an empty list.
         */
        companion object {
            // The block under the argument names the related content mapping uses.
            operator fun invoke(
                associatedId: List<Article>?,
                id: String,
                clientId: String,
                title: String?,
                articleIds: List<String>?,
                categoryIds: List<String>?,
                linkedIds: List<BridgeSource>?,
                tags: List<String>?,
                sponsor: Sponsor?
            ) = RelatedContentBlock(
                id = id, clientId = clientId, sponsor = sponsor, title = title, articleIds = articleIds,
                categoryIds = categoryIds, linkedIds = linkedIds, tags = tags, relatedArticles = associatedId
            )
        }
    }

    /**
     * embeds the live blog [liveBlogId]
     */
    data class LiveBlogBlock(
        override val id: String,
        override val clientId: String,
        val liveBlogId : String,
        val theme : BridgeLiveBlogTheme? = null,
        val isLive : Boolean = false,
        val title: String? = null,
        val summary: String? = null,
        val liveBlogSponsor : Sponsor? = null,
        val contentBlockSponsor : Sponsor? = null
    ) : ContentBlock(id, clientId, true, false)
    {
        /**
         * This factory takes two sponsors. The first positional argument, blockSponsor, is stored
         * as contentBlockSponsor, and the trailing sponsor argument is stored as liveBlogSponsor,
         * so swapping them silently swaps the two roles. The defaults match the constructor's, so
         * only the sponsor, ids and liveBlogId must be given.
         */
        companion object {
            // The block under the argument names the live blog mapping uses.
            operator fun invoke(
                blockSponsor: Sponsor?,
                id: String,
                clientId: String,
                liveBlogId: String,
                theme: BridgeLiveBlogTheme? = null,
                isLive: Boolean = false,
                title: String? = null,
                summary: String? = null,
                sponsor: Sponsor? = null
            ) = LiveBlogBlock(
                id = id, clientId = clientId, liveBlogId = liveBlogId, theme = theme, isLive = isLive, title = title,
                summary = summary, liveBlogSponsor = sponsor, contentBlockSponsor = blockSponsor
            )
        }
    }

    /**
     * header of a collection, level 0 is the top header
     */
    data class CollectionHeaderBlock(override val id: String,
                                     override val clientId: String,
                                     val level:Int,
                                     val title: String?) :
        ContentBlock(id, clientId, false, false) {
        /**
         * Computed once from level, so level 0 gives true, and 1, 2 or a negative level give
         * false. Since level is in equals, two headers that differ only here cannot exist.
         */
        val isTopCollectionHeader: Boolean = level == 0
    }

    /**
     * Wraps another block together with a nesting level. The wrapper always reports isSpecialBlock
     * and isHero as false, whatever the wrapped block reports, so wrapping a HeroBlock hides its
     * hero flag unless callers inspect content.
     */
    data class CollectionContentBlock(override val id: String,
                                      override val clientId: String,
                                      val level:Int,
                                      val content: ContentBlock) :
        ContentBlock(id, clientId, false, false)

    /**
     * Carries an arbitrary payload of type T. The generated equals, hashCode and toString delegate
     * to T's own, so two instances compare equal only as far as T defines equality.
     */
    data class CustomContentBlock<T>(override val id: String,
                                 override val clientId: String,
                                 val customContent: T) :
        ContentBlock(id, clientId, false, false)


    /**
     * Always a special block. Every field except the ids, pollId and sponsor has a default: most
     * are null, tags is empty and trackingEnabled is true. sponsor has no default and must always
     * be supplied, even as null.
     */
    data class PollBlock(override val id: String,
                         override val clientId: String,
                         val pollId: String,

                         val heroMedia: HeroBlock? = null,
                         val summary: String? = null,
                         val title: String? = null,

                         val validFrom: LocalDateTime? = null,
                         val validTo: LocalDateTime? = null,

                         val publishDate: LocalDateTime? = null,
                         val resultsDate: LocalDateTime? = null,

                         val label: String? = null,
                         val votes: Int? = null,
                         val type: BridgePollType? = null,

                         val options: List<PollOption>? = null,

                         val uiConfig: BridgePollUiConfig? = null,

                         val showShareButton: Boolean? = null,
                         val sponsorImageUrl: String? = null,
                         val sponsor:Sponsor?,
                         val tags: List<String> = emptyList(),
                         val trackingEnabled: Boolean = true
    ) : ContentBlock(id, clientId, true, false) {

        // Maps heroBlock to heroMedia, publishResultsDate to resultsDate, pollType to type and
        // shareable to showShareButton. Unlike the constructor, this factory declares no defaults,
        // so callers must pass every field explicitly, including tags and trackingEnabled.
        companion object {
            // The block under the argument names the poll mapping uses.
            operator fun invoke(
                id: String,
                clientId: String,
                pollId: String,
                heroBlock: HeroBlock?,
                summary: String?,
                title: String?,
                validFrom: LocalDateTime?,
                validTo: LocalDateTime?,
                publishDate: LocalDateTime?,
                publishResultsDate: LocalDateTime?,
                label: String?,
                options: List<PollOption>?,
                pollType: BridgePollType?,
                votes: Int?,
                uiConfig: BridgePollUiConfig?,
                shareable: Boolean?,
                sponsorImageUrl: String?,
                sponsor: Sponsor?,
                tags: List<String>,
                trackingEnabled: Boolean,
            ) = PollBlock(
                id = id, clientId = clientId, pollId = pollId, heroMedia = heroBlock, summary = summary, title = title,
                validFrom = validFrom, validTo = validTo, publishDate = publishDate, resultsDate = publishResultsDate,
                label = label, votes = votes, type = pollType, options = options, uiConfig = uiConfig,
                showShareButton = shareable, sponsorImageUrl = sponsorImageUrl, sponsor = sponsor, tags = tags,
                trackingEnabled = trackingEnabled
            )
        }

        // One answer in a poll. votes is a non-null count while votesPercentage may be null, so a
        // caller can have a raw count without a percentage. handleCache defaults to false.
        data class PollOption (

            val label: String?,
            val teamName: String?,
            val uiIndex: Int,
            val imageUrl: String?,
            val postVoteMessage: PollMessage?,
            val votes: Int,
            val votesPercentage: Float?,
            val videoId: String?,
            val videoType: String?,
            val id: String,
            val selected: Boolean
            , val handleCache: Boolean = false
        )
        {
            /**
             * Maps percentage to votesPercentage, isSelected to selected and postVoteBlocks to
             * postVoteMessage. handleCache is not a parameter, so options built here always keep
             * false.
             */
            companion object {
                // The option under the argument names the poll mapping uses.
                operator fun invoke(
                    id: String,
                    imageUrl: String?,
                    label: String?,
                    teamName: String?,
                    votes: Int,
                    percentage: Float?,
                    isSelected: Boolean,
                    videoId: String?,
                    videoType: String?,
                    postVoteBlocks: PollMessage?,
                    uiIndex: Int
                ) = PollOption(
                    label = label, teamName = teamName, uiIndex = uiIndex, imageUrl = imageUrl, postVoteMessage = postVoteBlocks,
                    votes = votes, votesPercentage = percentage, videoId = videoId, videoType = videoType, id = id,
                    selected = isSelected
                )
            }
        }

        // The message shown after a vote. content can be any ContentBlock, including another
        // PollBlock, so a message can nest arbitrary blocks.
        data class PollMessage (
            val message: String,
            val content: ContentBlock?,
            val linkText: String?,
            val link: String?
        )
        {
            /**
             * Maps mediaBlock to content and url to link. The message text itself is required and
             * non-null.
             */
            companion object {
                // The message under the argument names the poll mapping uses.
                operator fun invoke(message: String, mediaBlock: ContentBlock?, linkText: String?, url: String?) =
                    PollMessage(message = message, content = mediaBlock, linkText = linkText, link = url)
            }
        }
    }

    /**
     * Form Block used to wrap a Form
     */
    data class FormBlock(
        override val id: String,
        override val clientId: String,
        val formId: String,
        val heroMedia: HeroBlock? = null,
        val description: String? = null,
        val title: String? = null,
        val publishFrom: LocalDateTime? = null,
        val publishTo: LocalDateTime? = null,
        val theme: BridgeFormTheme? = null,
        val sponsor: Sponsor?,
        val trackingEnabled: Boolean = true
    ) : ContentBlock(id, clientId, true, false) {

        /**
         * The three possible outcomes of getState, in the order a form moves through them over
         * time.
         */
        enum class State {
            PENDING_OPEN, OPENED, CLOSED
        }

        // closed once publishTo has passed, opened once publishFrom has passed
        fun getState(): State {
            // publishTo is tested first, so a form whose publishFrom and publishTo have both
            // passed reports CLOSED rather than OPENED. isBefore is strict, so a publishTo exactly
            // equal to the current time is not yet closed. Each branch reads the clock separately,
            // using the system default zone, and the stored dates are compared as zone-less local
            // times.
            return if (publishTo != null && publishTo.isBefore(LocalDateTime.now())) {
                State.CLOSED
            } else if (publishFrom != null && publishFrom.isBefore(LocalDateTime.now())) {
                // Reached only when publishTo is null or not yet passed. For example, publishFrom
                // yesterday and publishTo tomorrow gives OPENED, and publishFrom yesterday with no
                // publishTo also gives OPENED.
                State.OPENED
            } else {
                // Covers both a null publishFrom and a publishFrom in the future. A form with
                // neither date set therefore stays PENDING_OPEN permanently.
                State.PENDING_OPEN
            }
        }
    }

    /**
     * Unlike a HeroBlock carrying the same sourceSystemId, a VideoBlock is never flagged as
     * special.
     */
    data class VideoBlock(
        override val id: String,
        override val clientId: String,
        val sourceSystem: String?,
        val sourceSystemId: String?,
        val videoThumbnail: String?,
        val title : String?,
        val caption : String?,
        val msDuration: Long?,
        val sponsor : Sponsor?
        , val inCampaign: Boolean = false
        ) : ContentBlock(id, clientId, false, false)
    {
        /**
         * Maps videoId to sourceSystemId, thumbnailUrl to videoThumbnail, content to caption and
         * duration to msDuration. inCampaign is not a parameter, so it stays false for blocks
         * built here.
         */
        companion object {
            // The block under the argument names the video mapping uses.
            operator fun invoke(
                sponsor: Sponsor?,
                id: String,
                clientId: String,
                title: String?,
                videoId: String?,
                sourceSystem: String?,
                thumbnailUrl: String?,
                content: String?,
                duration: Long?
            ) = VideoBlock(
                id = id, clientId = clientId, sourceSystem = sourceSystem, sourceSystemId = videoId,
                videoThumbnail = thumbnailUrl, title = title, caption = content, msDuration = duration, sponsor = sponsor
            )
        }
    }

    /**
     * shown in place of content that could not be loaded
     */
    data class ErrorBlock(
        override val id: String = "error",
        override val clientId: String = ""
    ) : ContentBlock(id, clientId, false, false)

}
