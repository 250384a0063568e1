/*
 * Drives a news screen. It loads the first page of all articles, the featured headlines, two
 * tagged content blocks and the news category tree, then reloads the list for a chosen category
 * and appends further pages on demand. Each load is an Rx chain subscribed on the io scheduler and
 * observed on the ui scheduler. Each result is folded into one ViewState held in LiveData by
 * copying the current state. Every subscription joins the shared disposables, which category
 * clicks and refresh clear before starting a new load. Headline articles are dropped from the main
 * list, and failures of later pages are sent as one-shot events.
 */
package org.fensatro.app.features.main.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.ResourceStatus
import com.cysanix.network2.core.resource.isError
import com.cysanix.network2.core.resource.isLoading
import com.cysanix.network2.core.resource.resourcesAllStatus
import com.cysanix.network2.core.resource.transformData

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Named

import org.fensatro.app.common.Filter
import org.fensatro.app.data.BridgeData
import org.fensatro.app.data.BridgeMediator
import org.fensatro.app.ui.items.MediaItem.ArticleItem
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.Navigator

import timber.log.Timber

class NewsViewModel @Inject constructor(
    private val bridgeMediator: BridgeMediator,
    private val navigator: Navigator,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler,
) : DisposingViewModel() {
    /**
     * One-shot signals wrapped in UIEvent, so an observer can tell a new emission from a
     * redelivered one.
     */
    sealed class Event{
        object LoadMoreErrorEvent: Event()
    }

    /**
     * shouldResetState is true after full loads (initial, refresh, category) and false after a
     * page from loadMore has been merged in.
     */
    data class ViewState(
        val articles: Resource<List<ArticleItem>>? = null,
        val headlines: Resource<List<ArticleItem>>? = null,
        val pcb: Resource<Map<String, ContentBlock>>? = null,
        val selectedFilter: Filter? = null,
        val showLoadMoreIndicator: Boolean = false,
        val shouldResetState: Boolean = false,
        val filters: List<Filter> = emptyList(),
        val title: String? = null
    ){
        fun isErrorState() = resourcesAllStatus(ResourceStatus.ERROR, articles, headlines)

        /**
         * Both resources must be SUCCESS and both data lists null or empty, so a success with
         * headlines but no articles is not an empty state.
         */
        fun isEmptyState() = resourcesAllStatus(ResourceStatus.SUCCESS, articles, headlines) && articles?.data.isNullOrEmpty() && headlines?.data.isNullOrEmpty()
    }

    /**
     * Seeded with a default ViewState so currentViewState never throws, even before the first load
     * emits.
     */
    private val _viewState = MutableLiveData<ViewState>(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    private val _events = MutableLiveData<UIEvent<Event>>()
    val events: LiveData<UIEvent<Event>> = _events

    /**
     * Runs after _viewState above is initialised, which loadInitialNews needs because its combiner
     * reads currentViewState.
     */
    init {
        loadInitialNews()
    }

    /**
     * Reads the value at call time, so every copy builds on whatever state was last posted on the
     * ui scheduler.
     */
    private val currentViewState get() = requireNotNull(viewState.value)

    fun onCategoryClicked(filter: Filter){
        disposables.clear()
        // Mutates the existing Filter objects in place so exactly the matching ids are marked
        // selected; first below throws if the clicked id is not in the list.
        currentViewState.filters.forEach { it.selected = filter.id == it.id }
        loadCategory(currentViewState.filters.first { it.id == filter.id}.apply {
            // Publishes the new selection immediately, before the category load emits, so
            // selectedFilter is already set if loadMore is called meanwhile.
            _viewState.value = currentViewState.copy(selectedFilter = this, shouldResetState = true, filters = currentViewState.filters)
        })
    }

    fun onRefresh(){
        // Cancels in-flight loads so that a late page cannot be appended to the reloaded list.
        disposables.clear()
        // A null selectedFilter means no category has been chosen since the initial load, so the
        // full initial set is fetched again.
        if(currentViewState.selectedFilter == null)
            loadInitialNews()
        else
            loadCategory(currentViewState.selectedFilter!!)
    }

    /**
     * Load next page of articles
     */
    fun loadMore(page: Int) {
        // An empty id covers both no selection and the parent filter, whose id getFilters sets to
        // "".
        val categoryId = currentViewState.selectedFilter?.id ?: ""

        val articlesObservable: Observable<Resource<List<ArticleItem>>> = if (categoryId.isEmpty()) {
            bridgeMediator.getAllArticles(page)
        } else {
            bridgeMediator.getArticlesWithCategoryId(categoryId, page)
        }

        // Merges the new page into the existing list, drops repeated ids keeping the first
        // occurrence, then removes headlines; e.g. current [a, b] plus page [b, c] gives [a, b,
        // c].
        articlesObservable
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribeBy(
                        onError = Timber::e,
                        onNext = { articles ->
                            val currentArticles = currentViewState.articles?.data.orEmpty() + (articles.data.orEmpty())
                            // filter duplicate articles
                            val filteredArticles: List<ArticleItem> = mutableSetOf<String>().let { set ->
                                currentArticles.filter { set.add(it.id) }
                            }
                            _viewState.value = currentViewState.copy(
                                    articles = articles.transformData {
                                        getFilteredArticles(filteredArticles, currentViewState.headlines?.data ?: emptyList())
                                    },
                                    showLoadMoreIndicator = page != 0 && articles.isLoading,
                                    shouldResetState = false
                            )

                            if(page != 0 && articles.isError)
                                _events.value = UIEvent(Event.LoadMoreErrorEvent)
                        }
                )
                .addTo(disposables)
    }

    /**
     * On initial load, query for articles, featured articles (headlines), PCB content blocks
     * and bridge categories
     */
    private fun loadInitialNews() {
        // combineLatest emits once all four sources have emitted at least once, then again
        // whenever any of them emits, each time rebuilding state from the latest of all four.
        Observables.combineLatest(
                bridgeMediator.getAllArticles(0),
                bridgeMediator.getArticlesWithTag(listOf("featured-hero"), HEADLINES_COUNT),
                bridgeMediator.getPCB(listOf(PCB1_TAG, PCB2_TAG)),
                bridgeMediator.getCategoryWithChildren(BridgeData.NEWS_CATEGORY_ID).toObservable(),
                { articles, headlines, pcb, categories ->
                    val (category, children) = categories

                    currentViewState.copy(
                            articles = articles.transformData {
                                // Headline articles are removed here so they are not listed twice
                                // under the featured section.
                                getFilteredArticles(articles.data.orEmpty(), headlines.data.orEmpty())
                            },
                            headlines = headlines,
                            pcb = pcb,
                            shouldResetState = true,
                            filters = getFilters(category, children)
                    )
                }
        )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribeBy(
                        onError = Timber::e,
                        onNext = { newState ->
                            _viewState.value = newState
                        }
                )
                .addTo(disposables)
    }

    /**
     * Non-headline articles filter
     */
    fun getFilteredArticles(allArticles: List<ArticleItem>, headlines: List<ArticleItem>): List<ArticleItem> {
        val filteredList = mutableListOf<ArticleItem>()
        allArticles.forEach { item ->
            var shouldAdd = true
            if(headlines.isNotEmpty()) {
                headlines.forEach {
                    if (item.id == it.id)
                        shouldAdd = false
                }
            }
            if(shouldAdd)
                filteredList.add(item)
        }
        return filteredList
    }

    /**
     * Load the articles of the selected category
     */
    private fun loadCategory(filter: Filter) {
        // Parent category selected
        if (filter.id.isEmpty()) return loadInitialNews()

        // Category views exclude no headlines, so the list is the whole first page; headlines and
        // filters carry over unchanged from the current state.
        Observables.combineLatest(
                bridgeMediator.getArticlesWithCategoryId(filter.id, 0),
                bridgeMediator.getPCB(listOf(PCB1_TAG, PCB2_TAG)),
                { allArticles, pcb: Resource<Map<String, ContentBlock>> ->
                    currentViewState.copy(
                            articles = allArticles.transformData {
                                getFilteredArticles(allArticles.data.orEmpty(), emptyList())
                            },
                            pcb = pcb,
                            selectedFilter = filter,
                            shouldResetState = true
                    )
                }
        )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribeBy(
                        onError = Timber::e,
                        onNext = { newState ->
                            _viewState.value = newState
                        }
                )
                .addTo(disposables)
    }

    /**
     * Navigate to article details
     */
    fun onArticleClicked(articleId: String) {
        navigator.sendNavigationEvent(
                MainNavigationEvent.Article(
                        articleId
                )
        )
    }

    /**
     * Builds the parent filter first with an empty id, selected when no category is chosen, then
     * one filter per child, selected when its id equals the current selection; e.g. selection "x"
     * with children x, y marks only x.
     */
    private fun getFilters(category: BridgeCategory, children: List<BridgeCategory>): List<Filter>{
        val selectedCategoryId = currentViewState.selectedFilter?.id

        val filters = mutableListOf<Filter>()

        val parentFilter = Filter("", category.text ?: "", selected = selectedCategoryId.isNullOrEmpty())
        filters.add(parentFilter)

        children.forEach { category ->
            val filter = Filter(category.id, category.text ?: "", selected = selectedCategoryId == category.id)
            filters.add(filter)
        }

        return filters
    }

    /**
     * PCB tags name the two content blocks requested in every full load; HEADLINES_COUNT caps the
     * featured articles fetched.
     */
    companion object {
        const val PCB1_TAG = "news1"
        const val PCB2_TAG = "news2"
        const val HEADLINES_COUNT = 8
    }
}

// The selection flag under the name the filters set it by.
private var Filter.selected: Boolean
    get() = isSelected
    set(value) { isSelected = value }

/**
 * Lets filters be built with a selected argument while the class itself takes isSelected.
 */
private fun Filter(id: String, name: String, selected: Boolean) = Filter(id, name, isSelected = selected)
