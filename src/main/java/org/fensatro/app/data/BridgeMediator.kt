/*
 * Fetches articles, content blocks and categories from a BridgeDataSource and exposes them as
 * RxJava streams. Each article call first gets a token through authenticatedCall and observes it
 * on the IO scheduler. It then runs the suspending data-source request inside rxSingle and maps
 * the result with MediaItemMapper into article items. The resulting Single becomes a Resource
 * stream through toResource and debounceLoadingResponse. Every request sends the injected bridgeId
 * as the client id, and two private extensions at the end map the short parameter names used here
 * onto the data source's full request forms.
 */
package org.fensatro.app.data

import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.usecase.LoadPcbsByTagsUseCase
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.debounceLoadingResponse
import com.cysanix.network2.core.resource.isLoading
import com.cysanix.network2.core.resource.toResource
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.mappers.MediaItemMapper
import javax.inject.Inject
import javax.inject.Named

@Deprecated("Replace with UseCases from Bridge SDK")
class BridgeMediator @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val authRepository: AuthRepository,
    private val loadPcbByTagsUseCase: LoadPcbsByTagsUseCase,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("bridgeClientId") private val bridgeId: String
) {

    /**
     * page and size go to the request unchanged, while previousData is handed only to toResource
     * and plays no part in the request itself.
     */
    @Deprecated("Replace with UseCases from Bridge SDK")
    fun getAllArticles(
        page: Int,
        size: Int = 25,
        sort: String? = null,
        previousData: List<MediaItem.ArticleItem>? = null
    ): Observable<Resource<List<MediaItem.ArticleItem>>> =
        authenticatedCall()
            .flatMap {
                // The token emitted by authenticatedCall arrives as it and is sent as authToken,
                // so the article request starts only after that token has been emitted.
                rxSingle {
                    // These named arguments resolve to the private extension below, which forwards
                    // them as clientId, page and size and passes null for linkedIds, articleId and
                    // excludedTags.
                    bridgeDataSource.getCmsArticles(
                        bridgeId = bridgeId,
                        authToken = it,
                        pageNumber = page,
                        pageSize = size,
                        sort = sort
                    )
                }.map { MediaItemMapper.mapArticleList(it) }
            }
            .toResource(previousData)
            .debounceLoadingResponse()

    /**
     * Unlike the other article calls, this one passes no previousData to toResource and always
     * sends a null sort.
     */
    @Deprecated("Replace with UseCases from Bridge SDK")
    fun getArticlesWithCategoryId(
        categoryId: String,
        page: Int,
        size: Int = 25
    ): Observable<Resource<List<MediaItem.ArticleItem>>> =
        authenticatedCall()
            .flatMap {

                rxSingle {
                    bridgeDataSource.getCmsArticles(
                        bridgeId = bridgeId,
                        authToken = it,
                        pageNumber = page,
                        pageSize = size,
                        categoryId = categoryId,
                        sort = null
                    )
                }.map { MediaItemMapper.mapArticleList(it) }
            }
            .toResource()
            .debounceLoadingResponse()

    /**
     * The page is always 0, so at most the first size articles carrying the given tags come back,
     * and there is no way to request later pages.
     */
    @Deprecated("Replace with UseCases from Bridge SDK")
    fun getArticlesWithTag(
        tags: List<String>,
        size: Int = 25,
        sort: String? = null,
        previousData: List<MediaItem.ArticleItem>? = null
    ): Observable<Resource<List<MediaItem.ArticleItem>>> =
        authenticatedCall()
            .flatMap {
                rxSingle {
                    bridgeDataSource.getCmsArticles(
                        bridgeId = bridgeId,
                        authToken = it,
                        tags = tags,
                        pageNumber = 0,
                        pageSize = size,
                        sort = sort
                    )
                }.map { MediaItemMapper.mapArticleList(it) }
            }
            .toResource(previousData)
            .debounceLoadingResponse()

    @Deprecated("Replace with UseCases from Bridge SDK")
    fun getPCB(
        tags: List<String>,
        previousData: Map<String, ContentBlock>? = null
    ): Observable<Resource<Map<String, ContentBlock>>> {
        // Unlike the article calls, this request fetches no auth token first, and after
        // debounceLoadingResponse every Resource whose isLoading() is true is dropped, so
        // subscribers see only non-loading results.
        return rxSingle {
            loadPcbByTagsUseCase(bridgeId, tags)
        }.toResource(previousData)
            .debounceLoadingResponse()
            .filter { !it.isLoading() }
    }

    /**
     * Only the top-level list is searched for categoryId, so nested children are never matched. If
     * no entry matches, first throws NoSuchElementException inside map and the Single fails with
     * that error. On a match, the pair holds the category and its children list.
     */
    @Deprecated("Replace with UseCases from Bridge SDK")
    fun getCategoryWithChildren(categoryId: String): Single<Pair<BridgeCategory, List<BridgeCategory>>> =
        rxSingle { bridgeDataSource.getCategories(bridgeId, includeChildren = true) }
            .map { categories ->
                categories.first { it.id == categoryId }
                    .let { categoryWithChildren ->
                        Pair(categoryWithChildren, categoryWithChildren.children)
                    }
            }

    /**
     * Emits the user's auth token, or an anonymous token, on the IO scheduler.
     */
    private fun authenticatedCall(): Single<String> = authRepository.getAuthTokenOrAnonToken()
        .observeOn(ioScheduler)
}

// The request forms the articles and categories are fetched with, under their first names.
private suspend fun BridgeDataSource.getCmsArticles(
    bridgeId: String, authToken: String?, tags: List<String>? = null, categoryId: String? = null,
    pageNumber: Int, pageSize: Int, sort: String?
): List<com.cysanix.bridge.core.domain.models.Article> = getCmsArticles(
    clientId = bridgeId, authToken = authToken, linkedIds = null, tags = tags, categoryId = categoryId,
    articleId = null, excludedTags = null, page = pageNumber, size = pageSize, sort = sort
)

/**
 * Forwards includeChildren as the data source's includeChildCategories argument, keeping the
 * shorter name at the call site.
 */
private suspend fun BridgeDataSource.getCategories(clientId: String, includeChildren: Boolean): List<BridgeCategory> =
    getCategories(clientId, includeChildCategories = includeChildren)
