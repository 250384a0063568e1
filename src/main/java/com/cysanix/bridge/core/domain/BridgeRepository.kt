/*
 * Fetches CMS articles, campaigns, polls, forms, feeds and categories through the injected
 * services and turns the responses into domain models, mostly Article lists, via BridgeMapper.
 * Article and campaign fetches can be expanded: getSpecialContentBlocks finds an article's special
 * blocks, getSpecialContentBlock runs one follow-up request per block, and the zipped results are
 * written back into the article with replaceBlock. Poll and form fetches go through
 * getCustomFontsInArticles, which downloads theme fonts not yet on the device before emitting the
 * articles. The class keeps no mutable fields; the only shared state it touches is the font files
 * managed by FontHelper.
 */
package com.cysanix.bridge.core.domain

import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.data.BridgeApiPollAnswer
import com.cysanix.bridge.core.data.BridgeCampaignService
import com.cysanix.bridge.core.data.BridgeCmsService
import com.cysanix.bridge.core.data.BridgeFontService
import com.cysanix.bridge.core.data.BridgeFormService
import com.cysanix.bridge.core.data.BridgePollService
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.bridge.core.domain.models.BridgeForm
import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.extensions.toQueryParameters
import com.cysanix.bridge.core.fonts.FontHelper
import com.cysanix.network2.core.models.NetworkResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Implements BridgeDataSource by delegating to one service per backend area and sharing a single
 * mapper, so every public method returns a Single built from those collaborators.
 */
internal class BridgeRepository(
    private val bridgeCmsService: BridgeCmsService,
    private val bridgeCampaignService: BridgeCampaignService,
    private val bridgePollService: BridgePollService,
    private val bridgeFontService: BridgeFontService,
    private val bridgeFormService: BridgeFormService,
    private val bridgeMapper: BridgeMapper
) : BridgeDataSource {

    override fun getCmsArticle(
        clientId: String,
        articleId: String,
        authToken: String?,
        language: String?,
        summary: Boolean,
        isServiceCacheEnabled: Boolean
    ): Single<List<Article>> {
        // The auth entry is always added, even when authToken is null, so the header map may carry
        // a null value.
        val headers = hashMapOf(AUTH_HEADER to authToken)
        // The no-cache header is added only when caching is switched off; otherwise the header is
        // left out entirely.
        if (!isServiceCacheEnabled) {
            headers[CACHE_HEADER] = NO_CACHE_VALUE
        }

        // The mapped list is either returned as is or fanned out so that each article has its
        // special blocks filled in before the Single emits.
        return bridgeCmsService.getArticle(headers, articleId, clientId)
            .map { bridgeMapper.mapDomainArticleToArticle(it.data) }
            .flatMap { articles ->
                if (summary || articles.isEmpty()) {
                    Single.just(articles)
                } else {
                    // Single.zip emits results in source order, so the expanded articles keep the
                    // order the mapper produced. If any source errors, the whole zip fails.
                    Single.zip(articles.map { article ->
                        getSpecialContentBlocks(article, clientId, authToken, language)
                    }) {
                        return@zip it.toList() as List<Article>
                    }
                }
            }
    }

    /**
     * This is the general listing call the other article helpers use. The arguments reach the
     * service in a different order than they are declared here, so edit the service call carefully
     * when adding a parameter.
     */
    override fun getCmsArticles(
        clientId: String,
        authToken: String?,
        linkedIds: String?,
        tags: List<String>?,
        categoryId: String?,
        articleId: String?,
        excludedTags: String?,
        language: String?,
        singlePage: Boolean?,
        page: Int,
        size: Int,
        sort: String?
    ): Single<List<Article>> =
        bridgeCmsService.getArticles(
            authToken,
            clientId,
            page,
            size,
            sort,
            language,
            singlePage,
            tags,
            excludedTags,
            categoryId,
            linkedIds,
            articleId
        ).map { bridgeMapper.mapDomainArticleToArticle(it.data) }

    /**
     * Only category, page and size are set; every other filter is passed as null.
     */
    override fun getCmsArticlesByCategoryId(
        clientId: String,
        page: Int,
        size: Int,
        categoryId: String,
        token: String?
    ): Single<List<Article>> =
        getCmsArticles(
            clientId,
            token,
            null,
            null,
            categoryId,
            null,
            null,
            null,
            null,
            page,
            size,
            null
        )

    /**
     * Same as the category variant, except that linkedIds is the only filter.
     */
    override fun getCmsArticlesByLinkedIds(
        clientId: String,
        page: Int,
        size: Int,
        linkedIds: String,
        token: String?
    ): Single<List<Article>> =
        getCmsArticles(
            clientId,
            token,
            linkedIds,
            null,
            null,
            null,
            null,
            null,
            null,
            page,
            size,
            null
        )

    /**
     * The category array is sent as one comma-joined value, for example ["a","b"] becomes "a,b",
     * with groupSize as the per-group limit.
     */
    override fun getCmsArticlesGroupedBy(
        clientId: String,
        categoryIds: Array<String>,
        groupSize: Int
    ): Single<Map<String, List<Article>>> =
        bridgeCmsService.getArticlesGrouped(
            clientId,
            categoryIds.joinToString(","),
            groupSize
        ).map { bridgeMapper.mapDomainArticlesGroupedToArticlesGrouped(it.data.articlesGrouped) }

    /**
     * Resolves one special block into the articles it refers to and pairs them with the block.
     * Each branch turns request errors into an empty list, so one failing block never fails the
     * zip in getSpecialContentBlocks.
     */
    override fun getSpecialContentBlock(
        block: ContentBlock,
        clientId: String,
        authToken: String?,
        language: String?
    ): Single<Pair<ContentBlock, List<Article>>> {
        // Campaign, form and poll blocks need a non-null id, formId or pollId. The !! runs before
        // the request is built, so a null there throws outside the onErrorReturn.
        return when (block) {
            is ContentBlock.CampaignBlock -> getCampaign(
                clientId, block.id!!, authToken, language
            ).onErrorReturn { emptyList() }.map { block to it }

            is ContentBlock.RelatedContentBlock -> {
                // A related-content block can issue up to four independent queries, one for each
                // non-empty selector.
                val requests = mutableListOf<Single<List<Article>>>()
                if (!block.articleIds.isNullOrEmpty()) {
                    // Only results from the explicit article-id query are sorted newest first; the
                    // other queries keep the server's order.
                    requests += getCmsArticles(
                        clientId = clientId,
                        authToken = authToken,
                        linkedIds = null,
                        tags = null,
                        categoryId = null,
                        articleId = block.articleIds.joinToString(","),
                        excludedTags = null,
                        language = language,
                        singlePage = false,
                        sort = null
                    ).onErrorReturn { emptyList() }.map { it.sortedByDescending { it.publishDate } }
                }
                if (!block.categoryIds.isNullOrEmpty()) {
                    requests += getCmsArticles(
                        clientId = clientId,
                        authToken = authToken,
                        linkedIds = null,
                        tags = null,
                        categoryId = block.categoryIds.joinToString(","),
                        articleId = null,
                        excludedTags = null,
                        language = language,
                        singlePage = false,
                        sort = null
                    ).onErrorReturn { emptyList() }
                }
                if (!block.linkedIds.isNullOrEmpty()) {
                    requests += getCmsArticles(
                        clientId = clientId,
                        authToken = authToken,
                        linkedIds = block.linkedIds.toQueryParameters(),
                        tags = null,
                        categoryId = null,
                        articleId = null,
                        excludedTags = null,
                        language = language,
                        singlePage = false,
                        sort = null
                    ).onErrorReturn { emptyList() }
                }
                if (!block.tags.isNullOrEmpty()) {
                    requests += getCmsArticles(
                        clientId = clientId,
                        authToken = authToken,
                        linkedIds = null,
                        tags = block.tags,
                        categoryId = null,
                        articleId = null,
                        excludedTags = null,
                        language = language,
                        singlePage = false,
                        sort = null
                    ).onErrorReturn { emptyList() }
                }
                // With no selectors set, the block is returned with an empty list instead of
                // zipping zero sources.
                if (requests.isEmpty()) {
                    Single.just<Pair<ContentBlock, List<Article>>>(block to emptyList())
                } else Single.zip(requests) { arrayOfResponses ->
                    block to (arrayOfResponses.toList() as List<List<Article>>).flatten()
                }
            }

            is ContentBlock.FormBlock -> getFormAsArticles(clientId, block.formId!!)
                .onErrorReturn {
                    // Form, poll and feed failures are logged before being swallowed; campaign
                    // failures are swallowed without logging.
                    Timber.e(it)
                    emptyList()
                }
                .map { block to it }

            is ContentBlock.PollBlock -> getPollAsArticles(block.pollId!!, authToken)
                .onErrorReturn {
                    Timber.e(it)
                    emptyList()
                }
                .map { block to it }

            is ContentBlock.FeedBlock -> getFeedArticles(
                authToken,
                block.sourceSystemId.orEmpty()
            )
                .onErrorReturn {
                    Timber.e(it)
                    emptyList()
                }
                .map { block to it.sortedByDescending { it.publishDate } }

            else -> Single.just(block to emptyList())
        }
    }

    /**
     * Only blocks whose isSpecialBlock() is true trigger requests. Once all of them resolve, each
     * result is written back into the article by block id.
     */
    override fun getSpecialContentBlocks(
        article: Article,
        clientId: String,
        authToken: String?,
        language: String?
    ): Single<Article> {

        val specialBlocks = article.blocks.filter { it.isSpecialBlock() }

        if (specialBlocks.isEmpty()) {
            return Single.just(article)
        }

        // One getSpecialContentBlock Single is made per special block and all of them run through
        // zip. Because each already falls back to an empty list, the zip completes even when
        // individual requests fail.
        return Single.zip(specialBlocks.map { contentBlock ->
            getSpecialContentBlock(contentBlock, clientId, authToken, language)
        }) {
            val response = it.toList() as List<Pair<ContentBlock, List<Article>>>
            response.forEach {
                when (it.first) {
                    is ContentBlock.FormBlock,
                    is ContentBlock.PollBlock,
                    is ContentBlock.CampaignBlock -> {
                        // Form, poll and campaign blocks are replaced by the first resolved
                        // article, or by null when the list is empty. Blocks without an id are
                        // left untouched.
                        it.first.id?.let { id ->
                            article.replaceBlock(id, it.second.firstOrNull())
                        }
                    }

                    is ContentBlock.RelatedContentBlock -> {
                        val relatedContent = it.first as ContentBlock.RelatedContentBlock
                        val updatedRelatedContent =
                            relatedContent.copy(relatedArticles = it.second.filterNot {
                                // The article being expanded is filtered out of its own related
                                // list, so an article never links to itself.
                                it.articleId == article.articleId
                            })
                        it.first.id?.let { id -> article.replaceBlock(id, updatedRelatedContent) }
                    }

                    is ContentBlock.FeedBlock -> {
                        val feedBlock = it.first as ContentBlock.FeedBlock
                        // Feed results replace the block's feedArticles in full, already sorted
                        // newest first by getSpecialContentBlock.
                        val updatedFeedBlock = feedBlock.copy(feedArticles = it.second)
                        it.first.id?.let { id -> article.replaceBlock(id, updatedFeedBlock) }
                    }
                }
            }

            // The zip emits the same article object that replaceBlock was called on.
            return@zip article
        }
    }

    /**
     * A single campaign is wrapped as a one-element list, or passed as null when data is null,
     * before mapping. Its articles are then expanded just as CMS articles are.
     */
    override fun getCampaign(
        clientId: String,
        campaignId: String,
        authToken: String?,
        language: String?
    ): Single<List<Article>> =
        bridgeCampaignService.executeCampaign(
            language,
            authToken,
            clientId,
            campaignId
        ).map {
            bridgeMapper.mapDomainCampaignToArticle(it.data?.let { campaign -> listOf(campaign) })
        }.flatMap { articles ->
            if (articles.isEmpty()) {
                // An empty mapping result is emitted directly to avoid zipping zero sources.
                return@flatMap Single.just(articles)
            } else {
                Single.zip(articles.map { article ->
                    getSpecialContentBlocks(article, clientId, authToken, language)
                }) {
                    return@zip it.toList() as List<Article>
                }
            }
        }

    /**
     * Works like getCampaign, but for a filtered list; each resulting article gets its special
     * blocks expanded.
     */
    override fun getCampaigns(
        clientId: String,
        tags: String?,
        linkedIds: String?,
        sort: String?,
        authToken: String?,
        language: String?
    ): Single<List<Article>> =
        bridgeCampaignService.executeCampaigns(
            language,
            authToken,
            clientId,
            tags,
            linkedIds,
            sort
        ).map { bridgeMapper.mapDomainCampaignToArticle(it.data) }.flatMap { articles ->
            if (articles.isEmpty()) {
                return@flatMap Single.just(articles)
            } else {
                Single.zip(articles.map { article ->
                    getSpecialContentBlocks(article, clientId, authToken, language)
                }) {
                    return@zip it.toList() as List<Article>
                }
            }
        }

    /**
     * Tags are joined with commas. Linked ids, sort and language are left null.
     */
    override fun getCampaignsByTag(
        bridgeId: String,
        tags: List<String>,
        token: String?
    ): Single<List<Article>> =
        getCampaigns(
            bridgeId,
            tags.joinToString(","),
            null,
            null,
            token,
            null
        )

    /**
     * Poll articles are emitted even if font downloading fails, because that step falls back to
     * the original list.
     */
    override fun getPollsAsArticles(
        clientId: String,
        authToken: String?,
        tags: String?,
        linkedIds: Map<String, List<String>>?,
        type: BridgePollType?
    ): Single<List<Article>> {
        // Each map entry becomes key:comma-joined-values and entries are joined with semicolons,
        // for example {team=[1,2], league=[9]} gives "team:1,2;league:9". A null map sends null.
        val linkedIdsParam = linkedIds
            ?.map { "${it.key}:${it.value.joinToString(",")}" }
            ?.joinToString(";")

        return bridgePollService.getPolls(
            authToken,
            clientId,
            tags,
            linkedIdsParam,
            type
        ).map {
            bridgeMapper.mapDomainPollsToArticles(it.data)
        }.flatMap { articles ->
            getCustomFontsInArticles(articles).onErrorReturn { articles }
        }
    }

    /**
     * Maps one poll to a single-article list, then makes sure its theme fonts are present locally.
     */
    override fun getPollAsArticles(pollId: String, authToken: String?): Single<List<Article>> {
        return bridgePollService.getPoll(authToken, pollId)
            .map {
                listOf(bridgeMapper.mapDomainPollToArticle(pollId, it.data))
            }.flatMap { articles ->
                getCustomFontsInArticles(articles).onErrorReturn { articles }
            }
    }

    /**
     * Uses the form service path from ICBridge, then fetches fonts exactly as the poll methods do.
     */
    override fun getFormAsArticles(clientId: String, formId: String): Single<List<Article>> {
        return bridgeFormService.getForm(ICBridge.bridgeFormServicePath, clientId, formId)
            .map {
                listOf(bridgeMapper.mapDomainFormToArticle(formId, it.data))
            }.flatMap { articles ->
                getCustomFontsInArticles(articles).onErrorReturn { articles }
            }
    }

    /**
     * Downloads the theme fonts used by poll and form blocks that are not yet stored, then emits
     * the input articles unchanged.
     */
    private fun getCustomFontsInArticles(articles: List<Article>): Single<List<Article>> {
        // Only top-level blocks of each article are inspected.
        val blocks = articles.flatMap { it.blocks }
        val pollFonts = blocks.filterIsInstance<ContentBlock.PollBlock>()
            .map { it.uiConfig?.theme }
            .map {
                listOfNotNull(
                    it?.titleFont,
                    it?.captionFont,
                    it?.optionFont,
                    it?.buttonFont
                )
            }
        val formFonts = blocks.filterIsInstance<ContentBlock.FormBlock>()
            .map {
                val theme = it.theme
                listOfNotNull(
                    theme?.buttonFont,
                    theme?.captionFont,
                    theme?.titleFont
                )
            }
        // union removes identical per-block font lists, and distinctBy then keeps one font per
        // URL. For example, a title and caption font sharing one URL lead to a single download.
        val allFonts = pollFonts.union(formFonts).flatten().distinctBy { it.url }

        // Only fonts not yet stored on the device are downloaded
        val missingFonts = allFonts.filter {
            // Presence is checked by font name while downloads go by URL, so two fonts with the
            // same name and different URLs share one file check.
            !FontHelper.getFontFile(it.name).exists()
        }
        return if (missingFonts.isNotEmpty()) {
            // Fonts are saved inside the zip combiner, only after every download has succeeded. A
            // single failed download fails the whole Single, and callers recover with the original
            // articles.
            Single.zip(missingFonts.map {
               bridgeFontService.getFont(it.url).map { response ->
                    it to response
                }
            }) {
                (it.toList() as List<Pair<BridgeThemeFont, ResponseBody>>).forEach { pair ->
                    FontHelper.saveFontToFile(pair.first.name, pair.second.byteStream())
                }
                return@zip articles
            }
        } else {
            Single.just(articles)
        }
    }

    /**
     * Returns the raw poll model, with no article mapping and no font handling.
     */
    override fun getPoll(authToken: String, pollId: String): Single<BridgePoll> =
        bridgePollService.getPoll(authToken, pollId).map { it.data }

    /**
     * Wraps the answer id in BridgeApiPollAnswer and returns the service response without mapping.
     */
    override fun voteOnPoll(
        authToken: String,
        pollId: String,
        answerId: String
    ): Single<NetworkResponse<Any>> {
        return bridgePollService.voteOnPoll(
            authToken,
            pollId,
            BridgeApiPollAnswer(answerId)
        )
    }

    /**
     * Feed articles are mapped to Article without special-block expansion or font handling.
     */
    override fun getFeedArticles(
        authToken: String?,
        feedId: String,
        page: Int?,
        size: Int?,
    ): Single<List<Article>> =
        bridgeCmsService.getFeedArticles(
            authToken,
            feedId,
            page,
            size
        ).map { BridgeMapper.mapDomainArticleToArticle(it.data) }

    override fun getCategories(
        clientId: String,
        includeChildCategories: Boolean
    ): Single<List<BridgeCategory>> =
        bridgeCmsService.getCategories(clientId, includeChildCategories).map { it.data }

    /**
     * The service takes the category id before the client id and is always asked with the flag set
     * to true.
     */
    override fun getSubCategories(clientId: String, categoryId: String): Single<BridgeCategory> =
        bridgeCmsService.getSubCategories(categoryId, clientId, true).map { it.data }

    /**
     * Returns the raw form model, unlike getFormAsArticles, which maps it and fetches fonts.
     */
    override fun getForm(clientId: String, formId: String): Single<BridgeForm> =
        bridgeFormService.getForm(ICBridge.bridgeFormServicePath, clientId, formId).map { it.data }

    /**
     * Header names and values used by getCmsArticle.
     */
    private companion object {
        const val AUTH_HEADER = "Authorization"
        const val CACHE_HEADER = "Cache-control"
        const val NO_CACHE_VALUE = "no-cache"
    }
}
