/*
 * Declares the Retrofit endpoints for articles, grouped articles, categories and feeds, each a
 * suspend call returning a NetworkResponse. Three top-level extensions re-expose getArticles,
 * getFeedArticles and getArticleBySlug under other parameter names and forward positionally.
 * Inside each body the unqualified call resolves to the interface member, because members win over
 * extensions, so none of them recurse.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCategory
import com.cysanix.bridge.core.data.models.BridgeApiCmsArticleResponse
import com.cysanix.bridge.core.data.models.BridgeApiCmsArticlesGroupedResponse
import com.cysanix.bridge.core.data.models.BridgeApiCmsArticlesResponse
import com.cysanix.bridge.core.domain.models.BridgeLinkedIdsOperator
import com.cysanix.network2.core.models.NetworkResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BridgeCmsService {

    /**
     * List queries such as fallbackLanguages and tags repeat once per element and add nothing when
     * empty, while null scalars are dropped, so a caller can pass only clientId. linkedIds is sent
     * unescaped and must arrive already encoded. The wrapper below feeds includeFullArticleContent
     * into singlePage, excludeTags into notTags and excludeArticleId into articleId.
     */
    @GET("v2/articles")
    suspend fun getArticles(
        @Header("Authorization") token: String? = null,
        @Query("clientId") clientId: String,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Query("sort") sort: String? = null,
        @Query("language") language: String? = null,
        @Query("fallbackLanguages") fallbackLanguages: List<String> = emptyList(),
        @Query("singlePage") singlePage: Boolean? = null,
        @Query("tags") tags: List<String>? = null,
        @Query("notTags") excludedTags: String? = null,
        @Query("categoryId") categoryId: String? = null,
        @Query("linkedIds", encoded = true) linkedIds: String? = null,
        @Query("linkedIdsOperator") linkedIdsOperator: BridgeLinkedIdsOperator? = null,
        @Query("articleId") articleId: String? = null,
    ): NetworkResponse<BridgeApiCmsArticlesResponse>

    /**
     * Takes no Authorization header, unlike getArticles. A null categoryId or groupSize is left
     * out of the query.
     */
    @GET("v2/articles/grouped")
    suspend fun getArticlesGrouped(
        @Query("clientId") clientId: String,
        @Query("categoryId") categoryId: String?,
        @Query("groupSize") groupSize: Int? = null,
    ): NetworkResponse<BridgeApiCmsArticlesGroupedResponse>

    /**
     * Every entry of the header map becomes a request header, so the caller decides which headers
     * go out; an empty map adds none.
     */
    @GET("v2/articles/{id}")
    suspend fun getArticle(
        @HeaderMap headers: Map<String, String>,
        @Path("id") articleId: String,
        @Query("clientId") clientId: String
    ): NetworkResponse<BridgeApiCmsArticleResponse>

    /**
     * The slug is percent-encoded into a single path segment, so a slash inside it does not add a
     * path level.
     */
    @GET("v2/articles/slug/{slug}")
    suspend fun getArticleBySlug(
        @HeaderMap headers: Map<String, String>,
        @Path("slug") articleSlug: String,
        @Query("clientId") clientId: String
    ): NetworkResponse<BridgeApiCmsArticleResponse>

    /**
     * The tree flag is required here and is sent as true or false. tags repeats per element and is
     * omitted when null.
     */
    @GET("v2/categories")
    suspend fun getCategories(
        @Query("clientId") clientId: String,
        @Query("tags") tags: List<String>?,
        @Query("tree") includeChildCategories: Boolean
    ): NetworkResponse<List<BridgeApiCategory>>

    /**
     * Unlike getCategories, tree defaults to true, so leaving it out still sends tree=true.
     */
    @GET("v2/categories/{categoryId}")
    suspend fun getSubCategories(
        @Path("categoryId") categoryId: String,
        @Query("clientId") clientId: String,
        @Query("tree") includeChildCategories: Boolean = true
    ): NetworkResponse<BridgeApiCategory>

    // Feeds
    @GET("v1/feeds/{feedId}/execute")
    suspend fun getFeedArticles(
        @Header("Authorization") token: String? = null,
        @Path("feedId") feedId: String,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Query("language") language: String? = null,
        @Query("fallbackLanguages") fallbackLanguages: List<String>
    ): NetworkResponse<BridgeApiCmsArticlesResponse>
}

// getArticles and getFeedArticles under the argument names the repository calls them with.
internal suspend fun BridgeCmsService.getArticles(
    authToken: String?,
    clientId: String,
    page: Int?,
    size: Int?,
    sort: String?,
    language: String?,
    fallbackLanguages: List<String>,
    includeFullArticleContent: Boolean?,
    tags: List<String>?,
    excludeTags: String?,
    categoryId: String?,
    linkedIds: String?,
    operator: BridgeLinkedIdsOperator?,
    excludeArticleId: String?,
) = getArticles(
    authToken, clientId, page, size, sort, language, fallbackLanguages, includeFullArticleContent, tags,
    excludeTags, categoryId, linkedIds, operator, excludeArticleId,
)

/**
 * Gives getFeedArticles an authToken parameter name. fallbackLanguages has no default in either
 * form, so every feed call must pass a list, possibly an empty one.
 */
internal suspend fun BridgeCmsService.getFeedArticles(
    authToken: String?,
    feedId: String,
    page: Int?,
    size: Int?,
    language: String?,
    fallbackLanguages: List<String>,
) = getFeedArticles(authToken, feedId, page, size, language, fallbackLanguages)

/**
 * Its parameter types match the member exactly, so only a call that names the slug argument
 * reaches this extension; positional calls go straight to the member.
 */
internal suspend fun BridgeCmsService.getArticleBySlug(
    headers: Map<String, String>,
    slug: String,
    clientId: String
) = getArticleBySlug(headers, slug, clientId)
