/*
 * Declares the suspend calls for fetching articles, categories, forms, live blogs, campaign
 * content blocks and polls, and for voting on a poll, plus extension wrappers that forward to
 * those members. Language parameters default to ICBridge.defaultLanguage and
 * ICBridge.fallbackLanguages; Kotlin evaluates these defaults at each call, and implementations
 * inherit them because overrides cannot declare their own defaults. Each wrapper passes its
 * arguments on, reordering them where needed.
 */
package com.cysanix.bridge.core.domain

import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.LinkedIdsParam
import com.cysanix.bridge.core.domain.models.Sponsor
import java.util.Locale

/**
 * Every member is suspend and needs a coroutine; voteOnPoll is the only member whose authToken is
 * non-null.
 */
interface BridgeDataSource {
    /**
     * Paging defaults are page 0 and size 50 here, while the other paged members default page and
     * size to null; tags is a list but excludedTags is one String.
     */
    suspend fun getCmsArticles(
        clientId: String,
        authToken: String?,
        linkedIds: LinkedIdsParam?,
        tags: List<String>?,
        categoryId: String?,
        articleId: String?,
        excludedTags: String?,
        language: Locale? = ICBridge.defaultLanguage,
        fallbackLanguages: List<Locale>? = ICBridge.fallbackLanguages,
        singlePage: Boolean? = null,
        page: Int = 0,
        size: Int = 50,
        sort: String? = null
    ): List<Article>

    /**
     * isServiceCacheEnabled defaults to true, so only callers passing false change it; summary has
     * no default.
     */
    suspend fun getCmsArticle(
        clientId: String,
        articleId: String,
        authToken: String?,
        summary: Boolean,
        isServiceCacheEnabled: Boolean = true
    ): Article

    /**
     * Same parameters as getCmsArticle, but keyed by slug instead of id.
     */
    suspend fun getCmsArticleBySlug(
        clientId: String,
        slug: String,
        authToken: String?,
        summary: Boolean,
        isServiceCacheEnabled: Boolean = true
    ): Article

    /**
     * Unlike the other article calls, this one takes no clientId.
     */
    suspend fun getCmsArticlesFromFeed(
        authToken: String?,
        feedId: String,
        language: Locale? = ICBridge.defaultLanguage,
        fallbackLanguages: List<Locale>? = ICBridge.fallbackLanguages,
        page: Int? = null,
        size: Int? = null
    ): List<Article>

    /**
     * categoryIds is an Array, so callers holding a List must convert it; groupSize defaults to
     * 12.
     */
    suspend fun getCmsArticlesGroupedByCategory(
        clientId: String,
        categoryIds: Array<String>,
        groupSize: Int = 12,
    ): Map<String, List<Article>>

    /**
     * includeChildCategories has no default yet follows the defaulted tags, so a caller omitting
     * tags must name it.
     */
    suspend fun getCategories(
        clientId: String,
        tags: List<String>? = null,
        includeChildCategories: Boolean
    ): List<BridgeCategory>

    suspend fun getSubCategories(
        clientId: String,
        categoryId: String
    ): BridgeCategory

    suspend fun getFormBlock(
        clientId: String,
        formId: String,
        sponsor: Sponsor? = null
    ): ContentBlock.FormBlock

    suspend fun getFormBlocks(
        clientId: String,
        page: Int? = null,
        size: Int? = null
    ): List<ContentBlock.FormBlock>

    suspend fun getLiveBlogBlock(
        clientId: String,
        liveBlogId: String,
        sponsor: Sponsor? = null
    ): ContentBlock.LiveBlogBlock

    /**
     * title, query and sort have no defaults, so each must be passed, even as null.
     */
    suspend fun getLiveBlogs(
        clientId: String,
        tags: String?,
        linkedIds: LinkedIdsParam?,
        title: String?,
        query: String?,
        sort: String?,
        page: Int? = null,
        size: Int? = null
    ): List<ContentBlock.LiveBlogBlock>

    /**
     * The result is nullable, so callers must handle no block; unlike the article and poll calls,
     * there is no fallbackLanguages.
     */
    suspend fun getPCB(
        clientId: String,
        campaignId: String,
        authToken: String?,
        language: Locale? = ICBridge.defaultLanguage
    ): ContentBlock?

    suspend fun getPCBByPlacement(
        clientId: String,
        placementId: String,
        authToken: String?,
        language: Locale? = ICBridge.defaultLanguage
    ): ContentBlock?

    suspend fun getPollBlock(
        pollId: String,
        authToken: String?,
        language: Locale? = ICBridge.defaultLanguage,
        fallbackLanguages: List<Locale>? = ICBridge.fallbackLanguages
    ): ContentBlock.PollBlock

    /**
     * Takes the same parameter types in the same order as getPCBCampaigns, but returns content
     * blocks.
     */
    suspend fun getPCBs(
        clientId: String,
        tags: String?,
        categoryIds: String?,
        linkedIds: LinkedIdsParam?,
        sort: String?,
        authToken: String?,
        language: Locale? = ICBridge.defaultLanguage
    ): List<ContentBlock>

    suspend fun getPCBCampaigns(
        clientId: String,
        tags: String?,
        categoryIds: String?,
        linkedIds: LinkedIdsParam?,
        sort: String?,
        authToken: String?,
        language: Locale? = ICBridge.defaultLanguage
    ): List<BridgeCampaign>

    /**
     * page and size come before the language parameters, so positional callers must supply them
     * first.
     */
    suspend fun getPolls(
        clientId: String,
        authToken: String?,
        tags: String?,
        linkedIds: LinkedIdsParam?,
        type: BridgePollType?,
        page: Int? = null,
        size: Int? = null,
        language: Locale? = ICBridge.defaultLanguage,
        fallbackLanguages: List<Locale>? = ICBridge.fallbackLanguages
    ): List<ContentBlock.PollBlock>

    /**
     * Returns only a PollOption, not the whole poll; handleCache has no default.
     */
    suspend fun voteOnPoll(
        clientId: String,
        authToken: String,
        pollId: String,
        option: ContentBlock.PollBlock.PollOption,
        handleCache: Boolean
    ): ContentBlock.PollBlock.PollOption
}

// The campaign calls under the argument names some use cases give them.
suspend fun BridgeDataSource.getPCBCampaigns(
    clientId: String,
    anyTags: String?,
    allTags: String?,
    location: LinkedIdsParam?,
    platform: String?,
    token: String?,
    language: Locale?
): List<BridgeCampaign> = getPCBCampaigns(clientId, anyTags, allTags, location, platform, token, language)

/**
 * Its type order differs from the member's, so it is a separate overload; searchTerm fills tags,
 * categories fills categoryIds, and status fills sort.
 */
suspend fun BridgeDataSource.getPCBCampaigns(
    deviceId: String,
    searchTerm: String?,
    categories: String?,
    status: String?,
    linkedIds: LinkedIdsParam?,
    authToken: String?,
    language: Locale?
): List<BridgeCampaign> = getPCBCampaigns(deviceId, searchTerm, categories, linkedIds, status, authToken, language)

/**
 * Its parameter types match the member getPCB, so the inner call resolves to that member rather
 * than recursing, since Kotlin prefers members to extensions.
 */
suspend fun BridgeDataSource.getPCB(
    deviceId: String,
    campaignId: String,
    authToken: String?,
    language: Locale?
): ContentBlock? = getPCB(deviceId, campaignId, authToken, language)

/**
 * As with getPCB, the inner call reaches the member getPCBs; pcbIds fills tags and status fills
 * sort.
 */
suspend fun BridgeDataSource.getPCBs(
    deviceId: String,
    pcbIds: String?,
    categories: String?,
    linkedIds: LinkedIdsParam?,
    status: String?,
    authToken: String?,
    language: Locale?
): List<ContentBlock> = getPCBs(deviceId, pcbIds, categories, linkedIds, status, authToken, language)

// getCmsArticle under the argument names the feed use case gives it.
suspend fun BridgeDataSource.getCmsArticle(
    clientId: String,
    id: String,
    token: String?,
    summary: Boolean
): Article = getCmsArticle(clientId, id, token, summary)

// voteOnPoll under the argument name the poll sheet gives it.
suspend fun BridgeDataSource.voteOnPoll(
    clientId: String,
    authToken: String,
    pollId: String,
    option: ContentBlock.PollBlock.PollOption,
    useAuthToken: Boolean
): ContentBlock.PollBlock.PollOption = voteOnPoll(clientId, authToken, pollId, option, useAuthToken)
