/*
 * Fetches articles, categories, polls, forms, live blogs and sponsored campaign content from
 * several remote services and turns the responses into domain models and content blocks. Each
 * public call runs its network request on the io dispatcher and its mapping or block resolution on
 * the default dispatcher, nesting withContext so the result comes back on the caller's context.
 * Full articles and campaign blocks pass through processBlocks, and their form and poll blocks are
 * then reported as impressions; campaigns and placements are also reported as tracking events. The
 * tracking calls catch their own failures, so a failed analytics send does not fail the fetch that
 * triggered it.
 */
package com.cysanix.bridge.core.data

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.analytics.core.domain.usecase.SendAnalyticsEventsUseCase
import com.cysanix.bridge.core.data.models.BridgeApiPollAnswer
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.mappers.ArticleMapper
import com.cysanix.bridge.core.domain.mappers.CampaignMapper
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.bridge.core.domain.models.BridgeFormTheme
import com.cysanix.bridge.core.domain.models.BridgeLiveBlogTheme
import com.cysanix.bridge.core.domain.models.BridgePlacement
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.FormBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.LiveBlogBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.PollBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.RelatedContentBlock
import com.cysanix.bridge.core.domain.models.LinkedIdsParam
import com.cysanix.bridge.core.domain.models.Sponsor
import com.cysanix.bridge.core.utils.FormImpressionAnalyticsEvent
import com.cysanix.bridge.core.utils.PollImpressionAnalyticsEvent
import com.cysanix.bridge.core.utils.createPcbTrackingEventPayload
import com.cysanix.bridge.core.utils.formatFallbackLanguages
import com.cysanix.fonts.core.FontHelper
import com.cysanix.network2.core.utils.getTokenString
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import com.cysanix.bridge.core.data.loadFonts as downloadMissingFonts
import com.cysanix.bridge.core.data.models.BridgeApiForm
import com.cysanix.bridge.core.data.models.BridgeApiLiveBlog
import com.cysanix.bridge.core.data.models.BridgeApiPoll
import com.cysanix.network2.core.models.NetworkResponse
import retrofit2.HttpException
import java.util.Locale

/**
 * Implements BridgeDataSource over the injected services. bridgeCmsService and fontHelper are
 * internal rather than private, so other code in the same module can use them.
 */
class BridgeRepository internal constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    internal val bridgeCmsService: BridgeCmsService,
    private val bridgeCampaignService: BridgeCampaignService,
    private val bridgePollService: BridgePollService,
    private val bridgeFormService: BridgeFormService,
    private val bridgeLiveBlogService: BridgeLiveBlogService,
    private val sendAnalyticsEventsUseCase: SendAnalyticsEventsUseCase,
    internal val fontHelper: FontHelper,
) : BridgeDataSource {
    /**
     * Header names and a header value used only by the two single-article calls, which build their
     * request headers from them.
     */
    companion object {
        const val AUTH_HEADER = "Authorization"
        const val CACHE_HEADER = "Cache-control"
        const val NO_CACHE_VALUE = "no-cache"
    }

    override suspend fun getCmsArticle(
        clientId: String,
        articleId: String,
        authToken: String?,
        summary: Boolean,
        isServiceCacheEnabled: Boolean,
    ): Article = withContext(coroutineDispatchers.default) {
        // Headers are built only from what is present. With a null token no Authorization entry is
        // sent, and the Cache-control: no-cache entry is added only when isServiceCacheEnabled is
        // true. An anonymous call with the flag false therefore sends an empty map.
        val headers = buildMap<String, String> {
            authToken?.let { put(AUTH_HEADER, it.getTokenString()) }
            if (isServiceCacheEnabled) put(CACHE_HEADER, NO_CACHE_VALUE)
        }

        // Only the request runs on io. The mapping and processing below run on the default
        // dispatcher that this function switched to.
        val response = withContext(coroutineDispatchers.io) {
            bridgeCmsService.getArticle(headers, articleId, clientId)
        }

        val apiArticle = ArticleMapper.mapArticle(response.data.article)

        // The article's language tag, if it has one, becomes a Locale; for example, "en-GB" gives
        // English (United Kingdom). It is handed to processArticle and from there to
        // processBlocks. A null tag gives a null Locale.
        val language = response.data
            .article
            .language
            ?.let { Locale.forLanguageTag(it) }

        // With summary true the mapped article is returned as it is. Otherwise its blocks are
        // resolved and impressions are sent before it returns.
        processArticle(
            apiArticle, authToken, summary, language,
        )
    }

    /**
     * Same flow as getCmsArticle, but the article is looked up by slug instead of id.
     */
    override suspend fun getCmsArticleBySlug(
        clientId: String,
        slug: String,
        authToken: String?,
        summary: Boolean,
        isServiceCacheEnabled: Boolean,
    ): Article = withContext(coroutineDispatchers.default) {
        val headers = buildMap<String, String> {
            authToken?.let { put(AUTH_HEADER, it.getTokenString()) }
            if (isServiceCacheEnabled) put(CACHE_HEADER, NO_CACHE_VALUE)
        }

        val response = withContext(coroutineDispatchers.io) {
            bridgeCmsService.getArticleBySlug(
                headers,
                slug,
                clientId,
            )
        }

        val apiArticle = ArticleMapper.mapArticle(response.data.article)

        val language = response.data
            .article
            .language
            ?.let { Locale.forLanguageTag(it) }

        processArticle(
            apiArticle, authToken, summary, language,
        )
    }

    /**
     * Only moves relatedContentArticles onto the io dispatcher. Every argument is passed through,
     * reordered to that helper's parameter order.
     */
    internal suspend fun getArticlesFromRelatedContentBlock(
        block: RelatedContentBlock,
        clientId: String,
        authToken: String?,
        language: Locale?,
        currentArticleId: String?,
    ): List<Article> = withContext(coroutineDispatchers.io) {
        relatedContentArticles(
            block, authToken, clientId, language, currentArticleId,
        )
    }

    override suspend fun getCmsArticles(
        clientId: String,
        authToken: String?,
        linkedIds: LinkedIdsParam?,
        tags: List<String>?,
        categoryId: String?,
        articleId: String?,
        excludedTags: String?,
        language: Locale?,
        fallbackLanguages: List<Locale>?,
        singlePage: Boolean?,
        page: Int,
        size: Int,
        sort: String?,
    ): List<Article> = withContext(coroutineDispatchers.io) {
        // The token, locale and linked-id object are converted to strings first; for example, a
        // pt-BR Locale becomes the tag "pt-BR". linkedIds supplies both the content id string and
        // its operator, so both are null when it is null. The article id is sent as
        // excludeArticleId, and singlePage controls includeFullArticleContent.
        val response = bridgeCmsService.getArticles(
            authToken = authToken?.getTokenString(),
            clientId = clientId,
            page = page,
            size = size,
            sort = sort,
            language = language?.toLanguageTag(),
            fallbackLanguages = formatFallbackLanguages(
                language, fallbackLanguages,
            ),
            includeFullArticleContent = singlePage,
            tags = tags,
            excludeTags = excludedTags,
            categoryId = categoryId,
            linkedIds = linkedIds?.contentLinkedIdString,
            operator = linkedIds?.operator,
            excludeArticleId = articleId,
        )

        // Conversion to Article runs on default once the response has arrived. Exceptions from the
        // request are not caught here and reach the caller.
        withContext(coroutineDispatchers.default) { response.toArticles() }
    }

    override suspend fun getCmsArticlesGroupedByCategory(
        clientId: String,
        categoryIds: Array<String>,
        groupSize: Int,
    ): Map<String, List<Article>> = withContext(coroutineDispatchers.io) {
        // Category ids are sent as one comma-separated value; for example, ["news", "sport"]
        // becomes "news,sport". An empty array gives an empty string.
        val categoryIdString = categoryIds.joinToString(",")

        val response = bridgeCmsService.getArticlesGrouped(
            clientId, categoryIdString, groupSize,
        )

        withContext(coroutineDispatchers.default) { response.toGroupedArticles() }
    }

    override suspend fun getCmsArticlesFromFeed(
        authToken: String?,
        feedId: String,
        language: Locale?,
        fallbackLanguages: List<Locale>?,
        page: Int?,
        size: Int?,
    ): List<Article> = withContext(coroutineDispatchers.io) {
        // Page and size are nullable here, unlike in getCmsArticles, and null values are forwarded
        // as null.
        val response = bridgeCmsService.getFeedArticles(
            authToken = authToken?.getTokenString(),
            feedId = feedId,
            size = size,
            page = page,
            language = language?.toLanguageTag(),
            fallbackLanguages = formatFallbackLanguages(
                language, fallbackLanguages,
            ),
        )

        withContext(coroutineDispatchers.default) { response.feedToArticles() }
    }

    override suspend fun getCategories(
        clientId: String,
        tags: List<String>?,
        includeChildCategories: Boolean,
    ): List<BridgeCategory> = withContext(coroutineDispatchers.io) {
        // Categories are returned straight from the response data, with no mapping step on the
        // default dispatcher.
        val response = bridgeCmsService.getCategories(
            clientId, tags, includeChildCategories,
        )
        return@withContext response.data
    }

    override suspend fun getSubCategories(
        clientId: String,
        categoryId: String,
    ): BridgeCategory = withContext(coroutineDispatchers.io) {
        // This call always sends includeChildCategories = true, whatever the caller wants. The
        // response data is returned without further mapping.
        val response = bridgeCmsService.getSubCategories(
            categoryId, clientId, includeChildCategories = true,
        )
        response.data
    }

    /**
     * Sends one tracking event for a campaign. When createPcbTrackingEventPayload yields null,
     * nothing is sent. Any exception from building or sending the event is caught and discarded by
     * runCatching.
     */
    internal suspend fun trackPCB(campaign: BridgeCampaign) {
        runCatching {
            sendAnalyticsEventsUseCase.invoke(campaign.createPcbTrackingEventPayload() ?: return@runCatching)
        }
    }

    /**
     * Batches the payloads of several campaigns into a single send, skipping campaigns that yield
     * no payload.
     */
    internal suspend fun trackPCBs(campaigns: List<BridgeCampaign>) {
        runCatching {
            val payloads =
                campaigns.mapNotNull { campaign -> campaign.createPcbTrackingEventPayload() }

            // This return leaves trackPCBs itself, because runCatching is inline. An empty list,
            // for example when every campaign yields null, makes no analytics call.
            if (payloads.isEmpty()) return

            sendAnalyticsEventsUseCase.invoke(payloads)
        }
    }

    /**
     * Placement overload of trackPCB, used by getPCBByPlacement. It skips null payloads and
     * discards errors in the same way.
     */
    internal suspend fun trackPCB(placement: BridgePlacement) {
        runCatching {
            sendAnalyticsEventsUseCase.invoke(placement.createPcbTrackingEventPayload() ?: return@runCatching)
        }
    }

    /**
     * Reports impressions for form and poll blocks only; every other block type maps to null and
     * is dropped. campaignId defaults to null, which is how processArticle calls it for article
     * blocks.
     */
    internal suspend fun trackBlockImpressions(
        blocks: List<ContentBlock>,
        campaignId: String? = null,
    ) {
        runCatching {
            val payloads = blocks.mapNotNull { block ->
                when (block) {
                    is ContentBlock.FormBlock -> FormImpressionAnalyticsEvent.fromForm(
                        block, campaignId,
                    )

                    is ContentBlock.PollBlock -> PollImpressionAnalyticsEvent.fromPoll(
                        block, campaignId,
                    )

                    else -> null
                }
            }
            // Nothing is sent when no form or poll block produced an event.
            if (payloads.isEmpty()) return

            sendAnalyticsEventsUseCase.invoke(payloads)
        }
    }

    override suspend fun getPolls(
        clientId: String,
        authToken: String?,
        tags: String?,
        linkedIds: LinkedIdsParam?,
        type: BridgePollType?,
        page: Int?,
        size: Int?,
        language: Locale?,
        fallbackLanguages: List<Locale>?,
    ): List<ContentBlock.PollBlock> = withContext(coroutineDispatchers.io) {
        // Polls take pollsLinkedIdString and no operator, unlike the article and campaign queries,
        // which also send linkedIds.operator.
        val response = bridgePollService.getPolls(
            authToken = authToken?.getTokenString(),
            clientId = clientId,
            tags = tags,
            linkedIds = linkedIds?.pollsLinkedIdString,
            type = type,
            page = page,
            size = size,
            language = language?.toLanguageTag(),
            fallbackLanguages = formatFallbackLanguages(
                language, fallbackLanguages,
            ),
        )

        withContext(coroutineDispatchers.default) { response.pollsToBlocks() }
    }

    override suspend fun getPollBlock(
        pollId: String,
        authToken: String?,
        language: Locale?,
        fallbackLanguages: List<Locale>?,
    ): ContentBlock.PollBlock = withContext(coroutineDispatchers.io) {
        // Fetches a single poll by id with the same language and fallback handling as the list
        // call; no clientId is sent.
        val response = bridgePollService.getPoll(
            authToken = authToken?.getTokenString(),
            pollId = pollId,
            language = language?.toLanguageTag(),
            fallbackLanguages = formatFallbackLanguages(
                language, fallbackLanguages,
            ),
        )

        withContext(coroutineDispatchers.default) { response.pollToBlock() }
    }

    /**
     * Runs one campaign and maps it to at most one block. With a null mapping result,
     * processBlocks receives an empty list. Only the first processed block is returned, even if
     * processing yields more than one, and null is returned when none remain.
     */
    override suspend fun getPCB(
        clientId: String,
        campaignId: String,
        authToken: String?,
        language: Locale?,
    ): ContentBlock? =
        withContext(coroutineDispatchers.io) {
            val response = bridgeCampaignService.executeCampaign(
                language = language?.toLanguageTag(),
                authToken = authToken?.getTokenString(),
                clientId = clientId,
                campaignId = campaignId,
            )

            val contentBlock = CampaignMapper.map(response.data, clientId)

            val processedBlocks = processBlocks(
                listOfNotNull(contentBlock), clientId, authToken, language,
            )

            // Tracking comes after processing, so the impression events describe the resolved
            // blocks. They are tagged with the campaign's metadata id.
            trackPCB(response.data)
            trackBlockImpressions(processedBlocks, response.data.campaignMetadata.id)

            return@withContext processedBlocks.firstOrNull()
        }

    /**
     * Returns the campaigns without mapping them, after sending tracking events for all of them in
     * one batch. getPCBs goes through this method, so its campaigns are tracked here too.
     */
    override suspend fun getPCBCampaigns(
        clientId: String,
        tags: String?,
        categoryIds: String?,
        linkedIds: LinkedIdsParam?,
        sort: String?,
        authToken: String?,
        language: Locale?,
    ): List<BridgeCampaign> = withContext(coroutineDispatchers.io) {
        val response = bridgeCampaignService.executeCampaigns(
            language = language?.toLanguageTag(),
            authToken = authToken?.getTokenString(),
            clientId = clientId,
            tags = tags,
            categoryIds = categoryIds,
            linkedIds = linkedIds?.campaignsLinkedIdString,
            operator = linkedIds?.operator,
            sort = sort,
        )

        trackPCBs(response.data)
        return@withContext response.data
    }

    override suspend fun getPCBs(
        clientId: String,
        tags: String?,
        categoryIds: String?,
        linkedIds: LinkedIdsParam?,
        sort: String?,
        authToken: String?,
        language: Locale?,
    ): List<ContentBlock> = withContext(coroutineDispatchers.default) {
        // Each campaign is mapped and processed on its own, and impressions are sent per campaign
        // so that each event carries its own campaign id. Campaigns that map to null add nothing,
        // and the output keeps campaign order. For example, three campaigns where the second maps
        // to null give the blocks of the first and the third.
        val campaigns = getPCBCampaigns(
            clientId,
            tags,
            categoryIds,
            linkedIds,
            sort,
            authToken,
            language,
        )

        return@withContext campaigns.flatMap { campaign ->
            CampaignMapper.map(campaign, clientId)?.let { block ->
                processBlocks(
                    listOf(block), clientId, authToken, language,
                ).also { processed -> trackBlockImpressions(processed, campaign.campaignMetadata.id) }
            }.orEmpty()
        }
    }

    override suspend fun getPCBByPlacement(
        clientId: String,
        placementId: String,
        authToken: String?,
        language: Locale?,
    ): ContentBlock? = withContext(coroutineDispatchers.io) {
        val response = bridgeCampaignService.executePlacement(
            language = language?.toLanguageTag(),
            authToken = authToken?.getTokenString(),
            clientId = clientId,
            placementId = placementId,
        )
        // A placement with no campaign returns null before any mapping or tracking, so no
        // placement event is sent in that case.
        val block = response.data.campaign ?: return@withContext null

        val contentBlock = CampaignMapper.map(block, clientId)

        val processedBlocks = processBlocks(
            listOfNotNull(contentBlock), clientId, authToken, language,
        )

        // The placement event goes through the placement overload of trackPCB, while the
        // impressions below use the campaign's id.
        trackPCB(response.data)

        trackBlockImpressions(processedBlocks, block.campaignMetadata.id)

        return@withContext processedBlocks.firstOrNull()
    }

    /**
     * Sends the vote, then returns a copy of the option. A response that is not successful throws
     * HttpException before any copy is built. The vote count goes up only when handleCache is
     * true: 10 becomes 11, and with false it stays 10. handleCache itself is also copied into the
     * option.
     */
    override suspend fun voteOnPoll(
        clientId: String,
        authToken: String,
        pollId: String,
        option: PollBlock.PollOption,
        handleCache: Boolean,
    ): PollBlock.PollOption = withContext(coroutineDispatchers.io) {
        bridgePollService.voteOnPoll(
            authToken.getTokenString(),
            pollId,
            BridgeApiPollAnswer(option.id),
        )
            .also { response -> if (!response.isSuccessful) throw HttpException(response) }

        option.postVoteMessage?.let {
            // If the post-vote message holds a form block, the full form is fetched by formId with
            // no sponsor and takes the place of the stored block. Any other content is kept as it
            // is.
            val additionalContent: ContentBlock? = if (it.content is FormBlock) {
                // The option is returned unchanged when the linked form can't be loaded
                runCatching {
                    // A null formId throws inside runCatching, so it takes the same path as a
                    // failed fetch.
                    val formId = (it.content as FormBlock).formId!!
                    getFormBlock(clientId, formId, null)
                }
                    .getOrElse {
                        // return@withContext leaves voteOnPoll as a whole, not just the getOrElse
                        // lambda.
                        return@withContext option
                    }
            } else {
                it.content
            }

            return@withContext option.copy(
                postVoteMessage = it.copy(content = additionalContent),
                votes = if (handleCache) option.votes + 1 else option.votes,
                handleCache = handleCache,
            )
        }

        // Without a post-vote message the copy sets postVoteMessage to null, with the same
        // vote-count rule as above.
        return@withContext option.copy(
            postVoteMessage = null,
            votes = if (handleCache) option.votes + 1 else option.votes,
            handleCache = handleCache,
        )
    }

    override suspend fun getFormBlock(
        clientId: String,
        formId: String,
        sponsor: Sponsor?,
    ): FormBlock = withContext(coroutineDispatchers.io) {
        // The form is fetched on io and converted on default, with the sponsor attached.
        val form = bridgeFormService.getForm(clientId, formId)

        withContext(coroutineDispatchers.default) { form.formToBlock(sponsor) }
    }

    override suspend fun getFormBlocks(
        clientId: String,
        page: Int?,
        size: Int?,
    ): List<FormBlock> = withContext(coroutineDispatchers.io) {
        val forms = bridgeFormService.getForms(clientId, page = page, size = size)

        // Each listed form is fetched again through getFormBlock, one after another in list order,
        // with no sponsor. A page of five forms therefore makes six requests. A failure on any
        // form is not caught here, so no list is returned.
        return@withContext forms.data.map {
            getFormBlock(
                clientId = clientId, formId = it.id,
            )
        }
    }

    override suspend fun getLiveBlogBlock(
        clientId: String,
        liveBlogId: String,
        sponsor: Sponsor?,
    ): LiveBlogBlock = withContext(coroutineDispatchers.io) {
        // The live blog is fetched on io and converted on default. The conversion also receives
        // clientId, along with the sponsor.
        val liveBlog = bridgeLiveBlogService.getLiveBlog(clientId, liveBlogId)

        withContext(coroutineDispatchers.default) { liveBlog.liveBlogToBlock(clientId, sponsor) }
    }

    override suspend fun getLiveBlogs(
        clientId: String,
        tags: String?,
        linkedIds: LinkedIdsParam?,
        title: String?,
        query: String?,
        sort: String?,
        page: Int?,
        size: Int?,
    ): List<LiveBlogBlock> = withContext(coroutineDispatchers.io) {
        // The arguments are positional. Their order here is sort, title, query, tags, linked ids,
        // size, then page, which is not the order of this method's own parameters.
        val liveBlogs = bridgeLiveBlogService.getLiveBlogs(
            clientId,
            sort,
            title,
            query,
            tags,
            linkedIds?.liveBlogsLinkedIdString,
            size,
            page,
        )

        withContext(coroutineDispatchers.default) { liveBlogs.liveBlogsToBlocks(clientId) }
    }

    /**
     * Loads the given fonts on the default dispatcher and suspends until the download is finished.
     * It returns the list of Result values that the download yields.
     */
    private suspend fun loadFonts(fonts: List<BridgeThemeFont>): List<Result<Unit>> = withContext(coroutineDispatchers.default) {
        fonts.loadFontsInBackground(fontHelper).await()
    }

    /**
     * Collects each theme's button, caption, title and option fonts, dropping nulls. For example,
     * two themes with three fonts set each pass six entries. Duplicates are not removed.
     */
    internal suspend fun loadPollThemeFonts(themes: List<BridgePollTheme>) {
        loadFonts(
            themes.flatMap { listOfNotNull(it.buttonFont, it.captionFont, it.titleFont, it.optionFont) },
        )
    }

    /**
     * Forms use the same fonts as polls, minus the option font.
     */
    internal suspend fun loadFormThemeFonts(themes: List<BridgeFormTheme>) {
        loadFonts(
            themes.flatMap { listOfNotNull(it.buttonFont, it.captionFont, it.titleFont) },
        )
    }

    /**
     * Live blogs load only their title and body fonts.
     */
    internal suspend fun loadLiveBlogThemeFonts(themes: List<BridgeLiveBlogTheme>) {
        loadFonts(
            themes.flatMap { listOfNotNull(it.titleFont, it.bodyFont) },
        )
    }

    /**
     * Summaries skip all block work, so no blocks are resolved and no impressions are sent for
     * them. Full articles pass their own articleId as currentArticleId, and their impressions
     * carry no campaign id.
     */
    internal suspend fun processArticle(
        article: Article,
        authToken: String?,
        summary: Boolean,
        language: Locale?,
    ): Article {
        if (summary) return article

        val processedBlocks = processBlocks(
            article.blocks, article.clientId, authToken, language, article.articleId,
        )

        trackBlockImpressions(processedBlocks)

        return article.copy(blocks = processedBlocks)
    }

    /**
     * Shared block-resolution step for articles and campaigns. It runs resolveBlocks on the
     * default dispatcher, and currentArticleId stays null unless processArticle supplies it.
     */
    internal suspend fun processBlocks(
        blocks: List<ContentBlock>,
        clientId: String,
        authToken: String?,
        language: Locale?,
        currentArticleId: String? = null,
    ) = withContext(coroutineDispatchers.default) {
        resolveBlocks(blocks, clientId, authToken, language, currentArticleId)
    }

    // The mapping steps under the names the calls above use; the helpers stand in the files beside.
    private suspend fun NetworkResponse<List<BridgeApiPoll>>.pollsToBlocks() = getPolls(this)
    private suspend fun NetworkResponse<BridgeApiPoll>.pollToBlock() = getPollBlock(this)
    private suspend fun NetworkResponse<BridgeApiForm>.formToBlock(sponsor: Sponsor?) = formBlock(this, sponsor)
    private suspend fun NetworkResponse<BridgeApiLiveBlog>.liveBlogToBlock(clientId: String, sponsor: Sponsor?) =
        liveBlogBlock(this, clientId, sponsor)
    private suspend fun NetworkResponse<List<BridgeApiLiveBlog>>.liveBlogsToBlocks(clientId: String) = liveBlogs(this, clientId)
    /**
     * Runs the font download, imported under the alias downloadMissingFonts so that it does not
     * clash with the private loadFonts member. coroutineScope waits for its async child before
     * returning, so the Deferred handed back is already complete when loadFonts awaits it.
     */
    @Suppress("UNUSED_PARAMETER")
    private suspend fun List<BridgeThemeFont>.loadFontsInBackground(fontHelper: FontHelper) =
        coroutineScope { async { downloadMissingFonts(this@loadFontsInBackground) } }
}
