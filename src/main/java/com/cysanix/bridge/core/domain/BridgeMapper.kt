/*
 * Converts CMS response models for articles, campaigns, polls and forms into the app's Article and
 * ContentBlock models. Top-level functions accept whole responses, lists or grouped maps and call
 * down to per-type block mappers. Two dispatchers choose those mappers by contentType: one for
 * article content blocks and one for campaigns. Campaign overloads take their ids from the nested
 * campaign object and build Image and Video blocks with inCampaign set. Blocks with a type that
 * has no mapper become null and are dropped from the lists that hold them, so output lists can be
 * shorter than the input.
 */
package com.cysanix.bridge.core.domain

import com.belralin.icutils.utils.getLocalDateTimeFromZonedString
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.BridgeArticle
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgeCmsArticleResponse
import com.cysanix.bridge.core.domain.models.BridgeCmsArticlesResponse
import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeForm
import com.cysanix.bridge.core.domain.models.BridgeHeroMedia
import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.BridgePollMessage
import com.cysanix.bridge.core.domain.models.BridgePollOption
import com.cysanix.bridge.core.domain.models.BridgeSource
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.LinkedId

import timber.log.Timber

object BridgeMapper {

    /**
     * Wraps the single-article response in a list, which is empty when the response holds no
     * article.
     */
    fun mapDomainArticleToArticle(response: BridgeCmsArticleResponse): List<Article> =
        listOfNotNull(mapDomainArticleToArticle(response.article))

    /**
     * A null articles list gives an empty list, and null entries are dropped rather than kept as
     * gaps.
     */
    fun mapDomainArticleToArticle(response: BridgeCmsArticlesResponse): List<Article> =
        response.articles?.mapNotNull { mapDomainArticleToArticle(it) } ?: listOf()

    /**
     * Returns null only for a null article; otherwise it always builds an Article, even when every
     * source field is null.
     */
    fun mapDomainArticleToArticle(article: BridgeArticle?): Article? = article?.let {
        Article(
            id = it.id,
            // The hero block comes first, followed by the article's own content blocks
            blocks = buildList {
                // it is a BridgeArticle here, so this resolves to the hero overload, not the
                // content-block one. An article without hero media adds nothing.
                mapDomainContentBlockToContentBlock(it)?.let { block -> add(block) }
                // Blocks whose mapper returns null, such as an unhandled or null contentType, are
                // skipped, and the remaining blocks keep their source order.
                it.content?.forEach { block ->
                    val mappedBlock = mapDomainContentBlockToContentBlock(block)
                    mappedBlock?.let { mapped -> add(mapped) }
                }
            },
            publishTimestamp = it.publishDate?.getLocalDateTimeFromZonedString(),
            readTime = it.readTimeMinutes,
            tags = it.tags,
            linkedIds = mapLinkedIds(it.linkedIds),
            blocked = it.blocked,
            slug = it.slug
        )
    }

    /**
     * Every group key is kept even if its list ends up empty; a null map gives an empty map.
     */
    fun mapDomainArticlesGroupedToArticlesGrouped(groups: Map<String, List<BridgeArticle>>?): Map<String, List<Article>> =
        groups?.mapValues {
            it.value.map { article ->
                mapDomainArticleToArticle(article)
            }.mapNotNull { article -> article }
        } ?: mapOf()


    /**
     * Each campaign becomes exactly one Article, so the output has the same size as the input even
     * when a campaign's block can't be mapped.
     */
    fun mapDomainCampaignToArticle(campaigns: List<BridgeCampaign>?): List<Article> =
        campaigns?.map { mapDomainCampaignToArticle(it) } ?: listOf()

    /**
     * The id, publish date and tags come from the nested campaign object. blocks holds zero or one
     * element, and readTime is always null.
     */
    private fun mapDomainCampaignToArticle(campaign: BridgeCampaign): Article {
        return Article(
            id = campaign.campaign?.id,
            blocks = mapDomainCampaignToContentBlock(campaign).let { listOfNotNull(it) },
            publishTimestamp = campaign.campaign?.publishDate?.getLocalDateTimeFromZonedString(),
            readTime = null,
            tags = campaign.campaign?.tags,
            linkedIds = mapLinkedIds(campaign.linkedIds)
        )
    }

    // Sources without a system id are skipped
    fun mapLinkedIds(linkedIds: List<BridgeSource>?) =
        linkedIds?.mapNotNull {
            // The !! cannot throw on this path because takeIf has already rejected a null
            // sourceSystemId; sourceSystem itself may still be null.
            it
                .takeIf { source -> source.sourceSystemId != null }
                ?.let { source ->
                    LinkedId(
                        system = source.sourceSystem,
                        id = source.sourceSystemId!!
                    )
                }
        } ?: listOf()

    /**
     * Campaign dispatcher. PROMO, BUTTON and CUSTOM are not handled here and fall into the else
     * branch. The campaign image and video mappers always set inCampaign to true.
     */
    fun mapDomainCampaignToContentBlock(campaign: BridgeCampaign): ContentBlock? = when (campaign.contentType) {
        BridgeContentType.IMAGE -> mapImageBlock(campaign)
        BridgeContentType.VIDEO -> mapVideoBlock(campaign)
        BridgeContentType.GALLERY -> mapGalleryBlock(campaign)
        BridgeContentType.TEXT -> mapTextBlock(campaign)
        BridgeContentType.QUOTE -> mapQuoteBlock(campaign)
        BridgeContentType.POLL -> mapPollBlock(campaign)
        BridgeContentType.FEED -> mapFeedBlock(campaign)
        BridgeContentType.RELATED_CONTENT -> mapRelatedBlock(campaign)
        BridgeContentType.FORM -> mapFormBlock(campaign)
        else -> {
            // A null contentType returns null silently; only a non-null type with no mapper is
            // logged as an error.
            campaign.contentType?.let {
                Timber.e("Can't map this campaign block type $it. Add a mapper to handle this type")
            }
            null
        }
    }

    /**
     * The category is the display category's text. The publish date is passed on as the raw string
     * and parsed inside mapHeroBlock.
     */
    fun mapDomainContentBlockToContentBlock(article: BridgeArticle?): ContentBlock.HeroBlock? = article?.let {
        // A null heroMedia yields null, so an article without hero media simply has no hero block.
        it.heroMedia?.let { heroMedia -> mapHeroBlock(heroMedia, it.displayCategory?.text, it.publishDate) }
    }

    /**
     * inCampaign reaches only the image and video mappers. It defaults to false; poll post-vote
     * messages pass true.
     */
    fun mapDomainContentBlockToContentBlock(block: BridgeContentBlock?, inCampaign: Boolean = false): ContentBlock? {
        if (block == null) return null
        return when (block.contentType) {
            BridgeContentType.IMAGE -> mapImageBlock(block, inCampaign)
            BridgeContentType.VIDEO -> mapVideoBlock(block, inCampaign)
            BridgeContentType.GALLERY -> mapGalleryBlock(block)
            BridgeContentType.TEXT -> mapTextBlock(block)
            BridgeContentType.QUOTE -> mapQuoteBlock(block)
            BridgeContentType.POLL -> mapPollBlock(block)
            BridgeContentType.FEED -> mapFeedBlock(block)
            BridgeContentType.RELATED_CONTENT -> mapRelatedBlock(block)
            BridgeContentType.FORM -> mapFormBlock(block)
            // A PROMO block becomes a CampaignBlock whose id is the block's sourceSystemId, not
            // its own id.
            BridgeContentType.PROMO -> mapCampaignBlock(block)
            BridgeContentType.BUTTON -> mapButtonBlock(block)
            BridgeContentType.CUSTOM -> mapCustomContentBlock(block)
            else -> {
                block.contentType?.let {
                    Timber.e("Can't map this content block type ${block.contentType}. Add a mapper to handle this type")
                }
                null
            }
        }
    }

    /**
     * A missing isHtml flag is treated as plain text.
     */
    fun mapTextBlock(block: BridgeContentBlock) = ContentBlock.TextBlock(
        id = block.id,
        content = block.content,
        isHtml = block.isHtml ?: false
    )

    /**
     * The title falls back to the content's title and then to an empty string. For example, a null
     * title with null content gives "". videoId is read from content.content.
     */
    fun mapHeroBlock(block: BridgeHeroMedia, category: String?, date: String?) =
        ContentBlock.HeroBlock(
            articleId = block.content?.id,
            imageUrl = block.content?.image,
            videoId = block.content?.content,
            title = block.title ?: block.content?.title.orEmpty(),
            thumbnailUrl = block.content?.imageThumbnail,
            link = block.content?.link,
            deepLink = block.content?.deepLink,
            displayCategory = category,
            publishDate = date?.getLocalDateTimeFromZonedString(),
            summary = block.summary,
            sourceSystem = block.content?.sourceSystem,
            sourceSystemId = block.content?.sourceSystemId,
            videoThumbnailUrl = block.content?.videoThumbnail,
            videoDurationMs = block.content?.metadata?.msDuration,
        )

    /**
     * The block's content text becomes the caption, and the image URL becomes the url.
     */
    fun mapImageBlock(block: BridgeContentBlock, inCampaign: Boolean = false) =
        ContentBlock.ImageBlock(
            id = block.id,
            url = block.image,
            title = block.title,
            caption = block.content,
            thumbnailUrl = block.imageThumbnail,
            link = block.link,
            deepLink = block.deepLink,
            inCampaign = inCampaign
        )

    /**
     * The duration is read from the block's metadata in milliseconds and is null when there is no
     * metadata.
     */
    fun mapVideoBlock(block: BridgeContentBlock, inCampaign: Boolean = false) =
        ContentBlock.VideoBlock(
            id = block.id,
            sourceSystemId = block.sourceSystemId,
            sourceSystem = block.sourceSystem,
            thumbnailUrl = block.videoThumbnail,
            title = block.title,
            caption = block.content,
            durationMs = block.metadata?.msDuration,
            inCampaign = inCampaign
        )

    /**
     * Every child is mapped as an image, whatever its own contentType, with inCampaign false. The
     * layout is GRID only when appearance["type"] is exactly "GRID". Any other value, or a missing
     * map, gives CAROUSEL.
     */
    fun mapGalleryBlock(block: BridgeContentBlock) =
        ContentBlock.GalleryBlock(
            id = block.id,
            items = block.children?.map { image -> mapImageBlock(image) } ?: listOf(),
            title = block.title,
            layout = if (block.appearance?.get("type") == "GRID") ContentBlock.GalleryType.GRID else ContentBlock.GalleryType.CAROUSEL
        )

    /**
     * A campaign image never has a thumbnail, and inCampaign is always true.
     */
    fun mapImageBlock(block: BridgeCampaign) =
        ContentBlock.ImageBlock(
            id = block.campaign?.id,
            url = block.image,
            title = block.title,
            caption = block.content,
            thumbnailUrl = null,
            link = block.link,
            deepLink = block.deepLink,
            inCampaign = true
        )

    /**
     * The thumbnail falls back to the campaign's image when videoThumbnail is null. The duration
     * is always null because campaigns carry no metadata here.
     */
    fun mapVideoBlock(block: BridgeCampaign) =
        ContentBlock.VideoBlock(
            id = block.campaign?.id,
            sourceSystem = block.sourceSystem,
            sourceSystemId = block.sourceSystemId,
            thumbnailUrl = block.videoThumbnail ?: block.image,
            title = block.title,
            caption = block.content,
            durationMs = null,
            inCampaign = true
        )

    /**
     * Uses the same GRID versus CAROUSEL rule as the article gallery, with the id taken from the
     * nested campaign.
     */
    fun mapGalleryBlock(block: BridgeCampaign) =
        ContentBlock.GalleryBlock(
            id = block.campaign?.id,
            items = block.children?.map { image -> mapImageBlock(image) } ?: listOf(),
            title = block.title,
            layout = if (block.appearance?.get("type") == "GRID") ContentBlock.GalleryType.GRID else ContentBlock.GalleryType.CAROUSEL
        )

    /**
     * The CampaignBlock carries only the source system id; no other block field is copied.
     */
    fun mapCampaignBlock(block: BridgeContentBlock) =
        ContentBlock.CampaignBlock(
            id = block.sourceSystemId
        )

    /**
     * Copies the lookup criteria (article ids, category ids, linked ids, tags) and always leaves
     * articles null.
     */
    fun mapRelatedBlock(block: BridgeContentBlock) = ContentBlock.RelatedContentBlock(
        id = block.id,
        title = block.title,
        articleIds = block.articleIds,
        categoryIds = block.categoryIds,
        linkedIds = block.linkedIds,
        tags = block.tags,
        articles = null
    )

    /**
     * Campaign variant of the related-content block; it differs only in taking its id from the
     * nested campaign.
     */
    fun mapRelatedBlock(block: BridgeCampaign) = ContentBlock.RelatedContentBlock(
        id = block.campaign?.id,
        title = block.title,
        articleIds = block.articleIds,
        categoryIds = block.categoryIds,
        linkedIds = block.linkedIds,
        tags = block.tags,
        articles = null
    )

    /**
     * A missing isHtml flag is treated as plain text, as in the article variant.
     */
    fun mapTextBlock(block: BridgeCampaign) = ContentBlock.TextBlock(
        id = block.campaign?.id,
        content = block.content,
        isHtml = block.isHtml ?: false
    )

    /**
     * The fields are crossed over: name takes the block's title, title takes the author, and quote
     * takes text.
     */
    fun mapQuoteBlock(block: BridgeContentBlock) = ContentBlock.QuoteBlock(
        id = block.id,
        quote = block.text,
        name = block.title,
        title = block.author
    )

    /**
     * Uses the same crossed title and author mapping as the article quote mapper.
     */
    fun mapQuoteBlock(block: BridgeCampaign) = ContentBlock.QuoteBlock(
        id = block.campaign?.id,
        quote = block.text,
        name = block.title,
        title = block.author
    )

    /**
     * Copies only the ids. mapPollBlock(BridgePoll) and mapDomainPollToArticle build the fully
     * populated poll block.
     */
    fun mapPollBlock(block: BridgeContentBlock) =
        ContentBlock.PollBlock(
            id = block.id,
            pollId = block.pollId
        )

    /**
     * Copies only the ids, with the block id taken from the nested campaign.
     */
    fun mapPollBlock(block: BridgeCampaign) =
        ContentBlock.PollBlock(
            id = block.campaign?.id,
            pollId = block.pollId
        )

    /**
     * Passes the custom type and payload through without interpreting them.
     */
    fun mapCustomContentBlock(block: BridgeContentBlock) =
        ContentBlock.CustomContentBlock(
            id = block.id,
            customContentType = block.customContentType,
            customContent = block.customContent
        )

    /**
     * Passes each poll's own id as pollId, so the block id and pollId are equal.
     */
    fun mapDomainPollsToArticles(polls: List<BridgePoll>) =
        polls.map { poll -> mapDomainPollToArticle(poll.id, poll) }

    /**
     * Builds an id-less Article holding a single PollBlock. validFrom and validTo are parsed
     * without a null check, while the vote window uses publishDate and publishResultDate and may
     * be null. The hero is mapped without category or date.
     */
    fun mapDomainPollToArticle(
        pollId: String,
        poll: BridgePoll,
    ): Article {
        return Article(
            id = null,
            blocks = listOf(
                ContentBlock.PollBlock(
                    id = poll.id,
                    pollId = pollId,
                    heroBlock = poll.heroMedia?.let { heroMedia ->
                        mapHeroBlock(
                            heroMedia,
                            null,
                            null
                        )
                    },
                    summary = poll.heroMedia?.summary,
                    title = poll.heroMedia?.title,
                    validFrom = poll.validFrom.getLocalDateTimeFromZonedString(),
                    validTo = poll.validTo.getLocalDateTimeFromZonedString(),
                    voteFrom = poll.publishDate?.getLocalDateTimeFromZonedString(),
                    voteTo = poll.publishResultDate?.getLocalDateTimeFromZonedString(),
                    label = poll.label,
                    totalVotes = poll.votes,
                    type = poll.type,
                    options = poll.options.map { mapPollBlockOption(it) },
                    uiConfig = poll.uiConfig,
                    shareable = poll.shareable,
                    sponsorImageUrl = poll.sponsorImageUrl
                )
            ),
            publishTimestamp = poll.publishDate?.getLocalDateTimeFromZonedString(),
            readTime = null,
            tags = null,
            linkedIds = mapLinkedIds(poll.linkedIds)
        )
    }

    /**
     * Builds an id-less Article holding a single FormBlock. publishFrom feeds both validFrom and
     * the article's publishTimestamp.
     */
    fun mapDomainFormToArticle(
        formId: String,
        form: BridgeForm,
    ): Article {
        return Article(
            id = null,
            blocks = listOf(
                ContentBlock.FormBlock(
                    id = form.id,
                    formId = formId,
                    formHeaderHeroBlock = form.heroMedia?.let { heroMedia ->
                        mapHeroBlock(
                            heroMedia,
                            null,
                            null
                        )
                    },
                    description = form.description,
                    title = form.title,
                    validFrom = form.publishFrom?.getLocalDateTimeFromZonedString(),
                    validTo = form.publishTo?.getLocalDateTimeFromZonedString(),
                    theme = form.theme
                )
            ),
            publishTimestamp = form.publishFrom?.getLocalDateTimeFromZonedString(),
            readTime = null,
            tags = null,
            linkedIds = mapLinkedIds(form.linkedIds)
        )
    }

    /**
     * Maps the same poll fields as mapDomainPollToArticle but returns the bare block, with pollId
     * always equal to poll.id.
     */
    fun mapPollBlock(poll: BridgePoll) =
        ContentBlock.PollBlock(
            id = poll.id,
            pollId = poll.id,
            heroBlock = poll.heroMedia?.let { mapHeroBlock(it, null, null) },
            summary = poll.heroMedia?.summary,
            title = poll.heroMedia?.title,
            validFrom = poll.validFrom.getLocalDateTimeFromZonedString(),
            validTo = poll.validTo.getLocalDateTimeFromZonedString(),
            voteFrom = poll.publishDate?.getLocalDateTimeFromZonedString(),
            voteTo = poll.publishResultDate?.getLocalDateTimeFromZonedString(),
            label = poll.label,
            totalVotes = poll.votes,
            type = poll.type,
            options = poll.options.map { mapPollBlockOption(it) },
            uiConfig = poll.uiConfig,
            shareable = poll.shareable,
            sponsorImageUrl = poll.sponsorImageUrl
        )

    /**
     * The option's selected flag becomes hasVoted, and the post-vote message is mapped only when
     * present.
     */
    fun mapPollBlockOption(option: BridgePollOption) =
        ContentBlock.PollOption(
            label = option.label,
            teamName = option.teamName,
            uiIndex = option.uiIndex,
            imageUrl = option.imageUrl,
            message = option.postVoteMessage?.let { message -> mapPollBlockMessage(message) },
            votes = option.votes,
            videoId = option.videoId,
            videoType = option.videoType,
            id = option.id,
            hasVoted = option.selected
        )

    /**
     * A missing message becomes an empty string. The nested content goes through the article
     * dispatcher with inCampaign true, so images and videos in it are flagged as campaign content.
     */
    fun mapPollBlockMessage(message: BridgePollMessage) =
        ContentBlock.PollMessage(
            message = message.message ?: "",
            content = mapDomainContentBlockToContentBlock(message.content, true),
            linkText = message.linkText,
            link = message.link
        )

    /**
     * The block's title is used as the button text.
     */
    fun mapButtonBlock(block: BridgeContentBlock) = ContentBlock.ButtonBlock(
        id = block.id,
        text = block.title,
        link = block.link,
        deepLink = block.deepLink,
        openInNewTab = block.openInNewTab
    )

    /**
     * articleId is always null here.
     */
    fun mapFeedBlock(block: BridgeContentBlock) = ContentBlock.FeedBlock(
        id = block.id,
        title = block.title,
        sourceSystem = block.sourceSystem,
        sourceSystemId = block.sourceSystemId,
        articleId = null
    )

    /**
     * Campaign variant of the feed block; articleId is always null here too.
     */
    fun mapFeedBlock(block: BridgeCampaign) = ContentBlock.FeedBlock(
        id = block.campaign?.id,
        title = block.title,
        sourceSystem = block.sourceSystem,
        sourceSystemId = block.sourceSystemId,
        articleId = null
    )

    /**
     * Copies only the block id and the form id.
     */
    fun mapFormBlock(block: BridgeContentBlock) = ContentBlock.FormBlock(
        id = block.id,
        formId = block.formId
    )

    /**
     * Copies only the form id, with the block id taken from the nested campaign.
     */
    fun mapFormBlock(block: BridgeCampaign) = ContentBlock.FormBlock(
        id = block.campaign?.id,
        formId = block.formId
    )
}
