/*
 * Turns a BridgeArticle into an Article, and most of the work goes into building the article's
 * ordered list of ContentBlocks. mapArticle fills the simple fields and calls mapArticleBlocks,
 * which puts an optional hero block first and then passes each source block through mapBlock.
 * mapBlock chooses a per-type mapper by content type. A mapper may yield no blocks, one block or
 * several. mapBlock then drops every block that no registered ICBridge component can handle. The
 * object keeps no fields, but the output of mapBlock also depends on what ICBridge.components
 * holds when it runs.
 */
package com.cysanix.bridge.core.domain.mappers

import com.belralin.icutils.utils.getLocalDateTimeFromZonedString
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.Author
import com.cysanix.bridge.core.domain.models.AuthorSocialHandle
import com.cysanix.bridge.core.domain.models.BridgeArticle
import com.cysanix.bridge.core.domain.models.BridgeAuthor
import com.cysanix.bridge.core.domain.models.BridgeAuthorHandles
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeHeroMedia
import com.cysanix.bridge.core.domain.models.BridgeSource
import com.cysanix.bridge.core.domain.models.Category
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.LinkedId
import com.cysanix.bridge.core.domain.models.Sponsor
import timber.log.Timber

object ArticleMapper {

    /**
     * Nested source objects go through the helpers below. Linked ids without a system or system id
     * are dropped, and the publish date is parsed only when it is present. loginRequired falls
     * back to false when the article has no auth info. Sponsors are mapped here and mapped again
     * inside mapArticleBlocks for the hero block.
     */
    fun mapArticle(domainArticle: BridgeArticle): Article {
        return Article(
            id = domainArticle.id,
            clientId = domainArticle.clientId,
            content = mapArticleBlocks(domainArticle),
            publishDate = domainArticle.publishDate?.getLocalDateTimeFromZonedString(),
            readTimeMinutes = domainArticle.readTimeMinutes,
            tags = domainArticle.tags,
            linkedIds = domainArticle.linkedIds.mapNotNull { mapLinkedId(it) },
            slug = domainArticle.slug,
            docCategory = mapCategory(domainArticle.displayCategory),
            categories = domainArticle.categories.mapNotNull { mapCategory(it) },
            sponsors = domainArticle.sponsors.mapNotNull { SponsorMapper.map(it) },
            pinned = domainArticle.pinned,
            blocked = domainArticle.blocked,
            loginRequired = domainArticle.authInfo?.loginRequired ?: false
        )
    }

    /**
     * Builds a new list in reading order: at most one hero block, then the mapped content blocks
     * in source order. One source block can add zero, one or several entries, so the list length
     * need not match article.content.
     */
    internal fun mapArticleBlocks(article: BridgeArticle): List<ContentBlock> {
        return mutableListOf<ContentBlock>().apply {
            // The hero block takes its category text, date, author, read time and sponsors from
            // the article itself, not from the hero media.
            article.heroMedia?.let { heroMedia ->
                add(
                    mapHeroBlock(
                        heroMedia = heroMedia,
                        category = article.displayCategory?.text,
                        date = article.publishDate,
                        author = article.author?.let { mapAuthor(it) },
                        readMinutes = article.readTimeMinutes,
                        sponsors = article.sponsors.mapNotNull { SponsorMapper.map(it) },
                        clientId = article.clientId
                    )
                )
            }

            // addAll is needed because mapBlock returns a list. A collection block expands into
            // many entries, and an unmappable or unsupported block adds none.
            article.content.forEach loop@{
                addAll(mapBlock(it, article.clientId))
            }
        }
    }

    /**
     * Returns null only for a null input; otherwise id and text are copied as they are.
     */
    internal fun mapCategory(domainCategory: BridgeCategory?): Category? {
        domainCategory ?: return null
        return Category(
            id = domainCategory.id,
            text = domainCategory.text
        )
    }

    internal fun mapLinkedId(domainSource: BridgeSource): LinkedId? {
        val system = domainSource.sourceSystem
        val systemId = domainSource.sourceSystemId
        // A LinkedId needs both the source system and its id. If either is missing the source is
        // skipped, which is why mapArticle uses mapNotNull. Only text may stay null.
        if (system == null || systemId == null) {
            return null
        }
        return LinkedId(
            text = domainSource.text,
            system = system,
            id = systemId
        )
    }

    /**
     * Returns null only when name, title and image URL are all null or empty and there are no
     * social handles. For example, an author with no name, title or image but one handle still
     * yields an Author with that one handle.
     */
    internal fun mapAuthor(domainAuthor: BridgeAuthor): Author? {
        return if (
            domainAuthor.name.isNullOrEmpty() &&
            domainAuthor.title.isNullOrEmpty() &&
            (domainAuthor.imageUrl.isNullOrEmpty() && domainAuthor.socialHandles.isEmpty())
        ) {
            null
        } else {
            Author(
                title = domainAuthor.title,
                name = domainAuthor.name,
                imageUrl = domainAuthor.imageUrl,
                socialHandles = domainAuthor.socialHandles.map { mapSocialHandle(it) }
            )
        }
    }

    internal fun mapSocialHandle(handle: BridgeAuthorHandles): AuthorSocialHandle {
        return AuthorSocialHandle(
            provider = handle.provider,
            handle = handle.handle,
            link = handle.link
        )
    }

    /**
     * The article-level values arrive as parameters rather than being read from an article, and a
     * null sponsors list becomes an empty list.
     */
    internal fun mapHeroBlock(
        heroMedia: BridgeHeroMedia,
        category: String?,
        date: String?,
        author: Author?,
        readMinutes: Int?,
        sponsors: List<Sponsor>?,
        clientId: String
    ): ContentBlock.HeroBlock {
        // Without a content id the block falls back to the fixed id HERO. The title uses the hero
        // media's own title first, then the content title, then an empty default. imageMobile
        // comes from the content thumbnail and duration from the content metadata.
        return ContentBlock.HeroBlock(
            id = heroMedia.content?.id ?: "HERO",
            clientId = clientId,
            image = heroMedia.content?.image,
            imageMobile = heroMedia.content?.imageThumbnail,
            title = heroMedia.title ?: heroMedia.content?.title ?: "",
            body = heroMedia.content?.content,
            link = heroMedia.content?.link,
            deepLink = heroMedia.content?.deepLink,
            category = category,
            time = date?.getLocalDateTimeFromZonedString(),
            summary = heroMedia.summary,
            readTime = readMinutes,
            sourceSystem = heroMedia.content?.sourceSystem,
            sourceSystemId = heroMedia.content?.sourceSystemId,
            videoThumbnailUrl = heroMedia.content?.videoThumbnail,
            duration = heroMedia.content?.metadata?.msDuration,
            author = author,
            sponsors = sponsors ?: emptyList()
        )
    }

    @Suppress("ComplexMethod")
    internal fun mapBlock(block: BridgeContentBlock, clientId: String): List<ContentBlock> {
        // The sponsor is mapped once per block and passed to each per-type mapper that accepts
        // one. The button, collection and custom mappers do not take it.
        val sponsor: Sponsor? = SponsorMapper.map(block.sponsor)
        val contentBlocks = when (block.contentType) {
            // A missing or unknown type logs a warning and adds no blocks, so the rest of the
            // article still maps.
            null, BridgeContentType.UNKNOWN -> {
                Timber.w("Can't map this content block type ${block.contentType}. Add a mapper to handle this type")
                emptyList()
            }
            BridgeContentType.TEXT -> {
                listOf(TextBlockMapper.map(block, clientId, sponsor))
            }
            BridgeContentType.IMAGE -> {
                listOf(ImageBlockMapper.map(block, clientId, sponsor))
            }
            BridgeContentType.QUOTE -> {
                listOf(QuoteBlockMapper.map(block, clientId, sponsor))
            }
            BridgeContentType.VIDEO -> {
                listOf(VideoBlockMapper.map(block, clientId, sponsor))
            }
            BridgeContentType.BUTTON -> {
                listOf(ButtonBlockMapper.map(block, clientId))
            }
            BridgeContentType.GALLERY -> {
                listOf(GalleryBlockMapper.map(block, clientId, sponsor))
            }
            BridgeContentType.RELATED_CONTENT -> {
                listOf(RelatedContentBlockMapper.map(block, clientId, sponsor))
            }
            // These mappers may return null, and listOfNotNull turns that into an empty list.
            BridgeContentType.FEED -> {
                listOfNotNull(FeedBlockMapper.map(block, clientId, sponsor))
            }
            BridgeContentType.POLL -> {
                listOfNotNull(PollBlockMapper.map(block, clientId, sponsor))
            }
            BridgeContentType.FORM -> {
                listOfNotNull(FormBlockMapper.map(block, clientId, sponsor))
            }
            BridgeContentType.LIVE_BLOG -> {
                listOfNotNull(LiveBlogBlockMapper.map(block, clientId, sponsor))
            }
            // The collection mapper already returns a flat list of headers and wrapped children,
            // so its result is used as it is.
            BridgeContentType.COLLECTION -> {
                CollectionBlockMapper.map(block, clientId)
            }
            BridgeContentType.ADVERT -> {
                listOfNotNull(AdvertBlockMapper.map(block, clientId, sponsor))
            }
            BridgeContentType.PROMO -> {
                listOfNotNull(CampaignMapper.map(block, clientId, sponsor))
            }
            // A null result means the block is not a custom block instance. The warning is logged
            // and nothing is added.
            BridgeContentType.CUSTOM -> {
                CustomContentBlockMapper.map(block, clientId).run {
                    if (this == null) {
                        Timber.w("Can't map a custom content block for this id: ${block.id}. Register a BridgeComponentCore for it.")
                    }
                    listOfNotNull(this)
                }
            }
        }

        // A mapped block is kept only if at least one registered component reports that it can
        // handle it, and kept blocks stay in their original order. With no components registered,
        // every block is dropped.
        val supported = mutableListOf<ContentBlock>()
        val unsupported = mutableListOf<ContentBlock>()

        contentBlocks.forEach {
            if (ICBridge.components.any { c -> c.canHandle(it) }) {
                supported.add(it)
            } else {
                unsupported.add(it)
            }
        }

        // Dropped blocks are only logged and are not returned, so callers get no sign of them.
        unsupported.forEach {
            Timber.w("Unsupported block filtered out - $it")
        }

        return supported
    }
}

// Article, LinkedId and the date under the argument names and forms the mapping above uses.
private fun Article(
    id: String,
    clientId: String,
    content: List<ContentBlock>,
    publishDate: java.time.LocalDateTime?,
    readTimeMinutes: Int?,
    tags: List<String>,
    linkedIds: List<LinkedId>,
    slug: String?,
    docCategory: Category?,
    categories: List<Category>,
    sponsors: List<Sponsor>,
    pinned: Boolean,
    blocked: Boolean,
    loginRequired: Boolean
) = Article(
    articleId = id, clientId = clientId, blocks = content, publishDate = publishDate, readTimeMinutes = readTimeMinutes,
    tags = tags, linkedIds = linkedIds, slug = slug, displayCategory = docCategory, categories = categories,
    sponsors = sponsors, pinned = pinned, blocked = blocked, loginRequired = loginRequired
)

/**
 * Maps the short argument names that mapLinkedId uses onto the model's sourceSystem and
 * sourceSystemId.
 */
private fun LinkedId(text: String?, system: String, id: String) = LinkedId(text = text, sourceSystem = system, sourceSystemId = id)

/**
 * Lets the mapping call the parser as an extension on the zoned date string. Callers reach it only
 * through a safe call, so a null date stays null.
 */
private fun String.getLocalDateTimeFromZonedString() = getLocalDateTimeFromZonedString(this)

