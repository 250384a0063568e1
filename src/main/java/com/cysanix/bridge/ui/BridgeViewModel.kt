/*
 * Loads content for a screen and keeps every result in one LiveData view state, filed under a key
 * the caller passes in. Each public loader first gets an auth token through authenticatedCall,
 * then calls a private adapter that turns the repository's suspend call into an Rx Single of
 * articles. The work is subscribed on the io scheduler, results arrive on ui, and addContent folds
 * them into the state. Campaigns and polls come back as single blocks and are wrapped in articles,
 * so every loader stores the same list type. Errors are only logged.
 */
package com.cysanix.bridge.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belralin.icutils.utils.DisposingViewModel
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.LinkedIdsParam
import com.cysanix.network2.core.resource.toResource
import com.cysanix.network2.core.utils.getTokenString
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber
import java.util.Locale

/**
 * Both schedulers are injected. io runs the token request and the repository call, and ui receives
 * results. ui must be the main thread, because results are written with LiveData.setValue.
 */
class BridgeViewModel(
    private val bridgeRepository: BridgeDataSource,
    private val io: Scheduler,
    private val ui: Scheduler
) : DisposingViewModel() {

    /**
     * Starts from a default BridgeViewState, so the value is set from construction and
     * currentViewState can read it right away.
     */
    private val _viewState = MutableLiveData(BridgeViewState())

    /**
     * Read again for every update so each result builds on the latest state. It throws only if the
     * value were set to null, and this class never does that.
     */
    private val currentViewState get() = requireNotNull(_viewState.value)

    /**
     * Callers get the read-only LiveData type, so only this class can change the state.
     */
    fun getViewState(): LiveData<BridgeViewState> = _viewState

    /**
     * Fetches one CMS article. The adapter wraps it in a one-element list so it is stored the same
     * way as the list loaders.
     */
    fun getArticle(
        key: String,
        clientId: String,
        articleId: String,
        language: String?,
        summary: Boolean,
        // enables caching on the service side
        isServiceCacheEnabled: Boolean = true
    ) {
        // Any failure in the chain, including the token request, goes to onError and is only
        // logged, so the state keeps whatever it held for key. Each success replaces the whole
        // state with the one addContent builds from the current state. Because that happens on ui,
        // results from loaders running in parallel are applied one at a time.
        authenticatedCall()
            .flatMap { token ->
                bridgeRepository.getCmsArticle(
                    clientId,
                    articleId,
                    token,
                    language,
                    summary,
                    isServiceCacheEnabled
                )
            }
            .subscribeOn(io)
            .observeOn(ui)
            .toResource()
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onNext = {
                    _viewState.value = currentViewState.addContent(key, it)
                }
            )
            .addTo(disposables)
    }

    fun getArticles(
        key: String,
        clientId: String,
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
    ) {
        authenticatedCall()
            .flatMap {
                // The adapter parses linkedIds into LinkedIdsParam and turns language into a
                // Locale before it calls the suspend function.
                bridgeRepository.getCmsArticles(
                    clientId,
                    it,
                    linkedIds,
                    tags,
                    categoryId,
                    articleId,
                    excludedTags,
                    language,
                    singlePage,
                    page,
                    size,
                    sort
                )
            }
            .subscribeOn(io)
            .observeOn(ui)
            .toResource()
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onNext = {
                    _viewState.value = currentViewState.addContent(key, it)
                }
            )
            .addTo(disposables)
    }

    fun getCampaign(
        key: String,
        clientId: String,
        campaignId: String,
        language: String?
    ) {
        authenticatedCall()
            .flatMap {
                // A campaign that comes back null becomes an empty list, so key still receives a
                // result instead of nothing.
                bridgeRepository.getCampaign(
                    clientId,
                    campaignId,
                    it,
                    language
                )
            }
            .subscribeOn(io)
            .observeOn(ui)
            .toResource()
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onNext = {
                    _viewState.value = currentViewState.addContent(key, it)
                }
            )
            .addTo(disposables)
    }

    fun getCampaigns(
        key: String,
        clientId: String,
        tags: String?,
        linkedIds: String?,
        sort: String?,
        language: String?
    ) {
        authenticatedCall()
            .flatMap {
                // The adapter turns each campaign block into its own one-block article.
                bridgeRepository.getCampaigns(
                    clientId,
                    tags,
                    linkedIds,
                    sort,
                    it,
                    language
                )
            }
            .subscribeOn(io)
            .observeOn(ui)
            .toResource()
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onNext = {
                    _viewState.value = currentViewState.addContent(key, it)
                }
            )
            .addTo(disposables)
    }

    fun getFeedAsArticles(
        key: String,
        feedId: String
    ) {
        authenticatedCall()
            .flatMap {
                // Feed articles need only the token and feedId; no client, language or paging is
                // sent.
                bridgeRepository.getFeedArticles(it, feedId)
            }
            .subscribeOn(io)
            .observeOn(ui)
            .toResource()
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onNext = {
                    _viewState.value = currentViewState.addContent(key, it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Asks ICBridgeUi for a token on every load and reduces the response with getTokenString to
     * the string the repository methods take.
     */
    private fun authenticatedCall(): Single<String> = ICBridgeUi.handleAuthTokenRequest()
        .map { getTokenString(it) }

    fun getPollsAsArticles(
        clientId: String,
        key: String,
        tags: String?,
        linkedIds: Map<String, List<String>>?,
        type: BridgePollType?
    ) {
        authenticatedCall()
            .flatMap {
                // The linkedIds map goes straight into LinkedIdsParam, and type is passed on
                // unchanged.
                bridgeRepository.getPollsAsArticles(clientId, it, tags, linkedIds, type)
            }
            .subscribeOn(io)
            .observeOn(ui)
            .toResource()
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onNext = {
                    _viewState.value = currentViewState.addContent(key, it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Fetches one poll by id. The adapter wraps the poll as a single article in a one-element
     * list.
     */
    fun getPollByIdAsArticle(key: String, pollId: String) {
        authenticatedCall()
            .flatMap { bridgeRepository.getPollAsArticles(pollId, it) }
            .subscribeOn(io)
            .observeOn(ui)
            .toResource()
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { _viewState.value = currentViewState.addContent(key, it) }
            )
            .addTo(disposables)
    }
}

/**
 * A language tag such as "en" or "pt-BR" as a [Locale]; null keeps [ICBridge.defaultLanguage].
 */
private fun String?.toLocaleOrDefault(): Locale? =
    this?.let { Locale.forLanguageTag(it) } ?: ICBridge.defaultLanguage

/**
 * Wraps a single block (campaign, poll) in an article of its own, so it can be listed with articles.
 */
private fun ContentBlock.toArticle() = Article(
    articleId = id,
    clientId = clientId,
    blocks = listOf(this),
    publishDate = null,
    readTimeMinutes = null,
    tags = emptyList(),
    linkedIds = emptyList(),
    displayCategory = null,
    categories = emptyList(),
    sponsors = emptyList()
)

// The legacy loaders above call the repository in its Rx form; these give it that form over the suspend calls.
private fun BridgeDataSource.getCmsArticle(
    clientId: String,
    articleId: String,
    token: String,
    language: String?,
    summary: Boolean,
    isServiceCacheEnabled: Boolean
): Single<List<Article>> = rxSingle { listOf(getCmsArticle(clientId, articleId, token, summary, isServiceCacheEnabled)) }

/**
 * rxSingle starts the suspend call in a coroutine when the Single is subscribed. The Single emits
 * the returned list, or errors with whatever the call throws.
 */
private fun BridgeDataSource.getCmsArticles(
    clientId: String,
    token: String,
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
): Single<List<Article>> = rxSingle {
    // If language is null, ICBridge.defaultLanguage is used; for example "pt-BR" becomes Locale
    // pt-BR.
    getCmsArticles(
        clientId,
        token,
        linkedIds?.let { ids -> LinkedIdsParam.fromContentLinkedIdString(ids) },
        tags,
        categoryId,
        articleId,
        excludedTags,
        language.toLocaleOrDefault(),
        singlePage = singlePage,
        page = page,
        size = size,
        sort = sort
    )
}

/**
 * listOfNotNull turns a missing campaign into an empty list rather than an error.
 */
private fun BridgeDataSource.getCampaign(clientId: String, campaignId: String, token: String, language: String?) =
    rxSingle { listOfNotNull(getPCB(clientId, campaignId, token, language.toLocaleOrDefault())?.toArticle()) }

/**
 * Returns a Single of articles: each campaign block is converted after the suspend call returns.
 */
private fun BridgeDataSource.getCampaigns(
    clientId: String,
    tags: String?,
    linkedIds: String?,
    sort: String?,
    token: String,
    language: String?
) = rxSingle {
    // linkedIds is parsed with the campaign parser, which is a different parser from the content
    // one used for articles.
    getPCBs(
        clientId,
        tags,
        null,
        linkedIds?.let { ids -> LinkedIdsParam.fromCampaignsLinkedIdString(ids) },
        sort,
        token,
        language.toLocaleOrDefault()
    ).map { block -> block.toArticle() }
}

/**
 * Passes the feed result through without conversion, since it is already a list of articles.
 */
private fun BridgeDataSource.getFeedArticles(token: String, feedId: String) = rxSingle { getCmsArticlesFromFeed(token, feedId) }

private fun BridgeDataSource.getPollsAsArticles(
    clientId: String,
    token: String,
    tags: String?,
    linkedIds: Map<String, List<String>>?,
    type: BridgePollType?
) = rxSingle {
    // Polls arrive as blocks, and each one becomes an article of its own.
    getPolls(clientId, token, tags, linkedIds?.let { ids -> LinkedIdsParam(ids) }, type).map { block -> block.toArticle() }
}

/**
 * Always emits exactly one article; a failure in getPollBlock surfaces as the Single's error.
 */
private fun BridgeDataSource.getPollAsArticles(pollId: String, token: String) =
    rxSingle { listOf(getPollBlock(pollId, token).toArticle()) }

/**
 * Property form of getViewState, for callers that prefer property syntax.
 */
val BridgeViewModel.viewState: LiveData<BridgeViewState> get() = getViewState()
