/*
 * Drives the home screen: loadData builds flows for polled match fixtures, headlines, articles,
 * content blocks and favourite-team data, combines them into one ViewState and publishes it
 * through LiveData on the main thread. The stories widget is set synchronously before the combined
 * flow starts and is carried into every published state, so the combined state does not replace
 * it. The selected favourite-team option from the profile repository chooses the competition for
 * fixtures and rankings, falling back to URC. Clicks become Navigator events, and notification
 * toggles save a fixture tag and report the outcome through the events LiveData. The private
 * top-level functions at the end map the argument names used here onto the underlying APIs.
 */
package org.fensatro.app.features.main.home

import com.belralin.icutils.utils.indexOfFirstOrNull
import com.cysanix.opta.rugbyunion.core.domain.Fixture
import com.cysanix.opta.rugbyunion.core.domain.Table
import org.fensatro.app.ui.items.MatchStatus
import org.fensatro.app.ui.mappers.RankingItemMapper
import org.fensatro.app.utils.toResource
import androidx.lifecycle.LiveData
import com.cysanix.bridge.core.domain.models.LinkedIdsParam
import java.time.LocalDateTime
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belralin.icutils.utils.CoroutineDispatchers
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.buildLinkedIdsParam
import com.cysanix.bridge.core.usecase.LoadArticlesByLinkedIdsUseCase
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.ResourceStatus
import com.cysanix.network2.core.resource.isSuccess
import com.cysanix.network2.core.resource.resourcesAllStatus
import com.cysanix.notification.tags.core.data.models.createFixtureTag
import com.cysanix.notification.tags.core.domain.TagsDataSource
import com.cysanix.notification.tags.core.domain.models.SportTagType
import com.cysanix.opta.rugbyunion.core.Competition
import com.cysanix.opta.rugbyunion.core.data.OptaRepository
import com.cysanix.tracker2.ICTracker
import com.cysanix.video.blaze.items.BlazeWidgetItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import org.fensatro.app.common.tracking.MatchNotificationsTrackingEvent
import org.fensatro.app.common.views.MatchAction
import org.fensatro.app.data.BridgeMediator
import org.fensatro.app.data.PrefsManager
import org.fensatro.app.features.main.notifications.NotificationEvent
import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.items.RankingItem
import org.fensatro.app.ui.items.TeamItem
import org.fensatro.app.ui.mappers.FavouriteTeamItemMapper
import org.fensatro.app.ui.mappers.MatchItemMapper
import org.fensatro.app.ui.mappers.MediaItemMapper
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.Navigator
import org.fensatro.app.utils.Team
import org.fensatro.app.utils.resourcesAllLoadingOrCompleted
import org.fensatro.app.utils.timberErrorHandler
import javax.inject.Inject
import javax.inject.Named

/**
 * Holds the home screen state. viewState is never null because _viewState starts with a default
 * ViewState, and currentViewState relies on that.
 */
class HomeViewModel @Inject constructor(
    private val bridgeMediator: BridgeMediator,
    private val profileRepository: ProfileRepository,
    private val optaRepository: OptaRepository,
    private val tagsDataSource: TagsDataSource,
    internal val navigator: Navigator,
    internal val prefsManager: PrefsManager,
    private val loadArticlesByLinkedIdsUseCase: LoadArticlesByLinkedIdsUseCase,
    @Named("fs_client_id")
    private val fsClientId: String,
    @Named("bridgeClientId")
    private val bridgeId: String,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    /**
     * Job of the running combined load. loadData cancels it before starting a new one, so only one
     * poll loop and one set of collectors is active at a time.
     */
    private var loadDataJob: Job? = null
    /**
     * Stays false until the first state is published, so only that first state carries initialLoad
     * = true.
     */
    internal var hasFinishedInitialLoad = false

    /**
     * Updated through value, which LiveData only accepts on the main thread. loadData and the
     * stories callback therefore have to be called there.
     */
    internal val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    /**
     * One-shot results of notification toggles. Errors arrive through postValue from a background
     * thread, and success is set on the main thread.
     */
    internal val _events = MutableLiveData<UIEvent<NotificationEvent>>()
    val events: LiveData<UIEvent<NotificationEvent>> = _events

    /**
     * Throws if viewState holds null, which the seeded default prevents.
     */
    internal val currentViewState: ViewState
        get() = requireNotNull(viewState.value)

    /**
     * Entry point to load data into the view.
     *
     * All home screen data is loaded in parallel and combined into a single [ViewState].
     * Any previous load is cancelled through the [loadDataJob] field.
     *
     * The combined [ViewState] is applied on the main thread once every resource is
     * loading or completed.
     */
    fun loadData(isRefreshing: Boolean = false) {
        // Runs before the combine so that each combined state, which copies
        // currentViewState.blazeWidgetItem, picks up this new widget.
        loadStories(isRefreshing)

        // Cancelling stops the previous collectors, including the endless fixture poll, before new
        // ones start.
        loadDataJob?.cancel()
        // combine waits until each of the five flows has emitted once, then emits again on any
        // later emission. Each ViewState therefore holds the latest value of every source. The
        // loaders read currentViewState when they are built, so the previous data they pass as a
        // fallback is a snapshot taken at this call.
        loadDataJob = combine(
            loadMatchData(),
            loadHeadlines(),
            loadArticles(),
            loadPCBs(),
            loadMyTeamData()
        ) { fixtures, headlines, articles, pcbList, myTeamData ->
            ViewState(
                fixtures = fixtures,
                headlines = headlines,
                articles = articles,
                pcbList = pcbList,
                myTeamData = myTeamData
            )
        }
            .flowOn(dispatchers.io + timberErrorHandler)
            .onEach { viewState ->
                if (resourcesAllLoadingOrCompleted(
                        viewState.fixtures,
                        viewState.headlines,
                        viewState.articles,
                        viewState.pcbList,
                        viewState.myTeamData.myTeamArticles,
                        viewState.myTeamData.myTeamRankings,
                        viewState.myTeamData.myTeamFixtures
                    )
                ) {
                    // Reached only when the check passes for the seven listed resources. Otherwise
                    // this state is skipped and the screen keeps the last one published.
                    withContext(dispatchers.main) {
                        // Keep the stories widget, which is managed separately.
                        _viewState.value = viewState.copy(
                            initialLoad = !hasFinishedInitialLoad,
                            blazeWidgetItem = currentViewState.blazeWidgetItem
                        )
                        // Set after the first publish, so every later state has initialLoad =
                        // false, including states published after a refresh.
                        hasFinishedInitialLoad = true
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Handles clicks on [MediaItem] list items.
     */
    fun navigateToMedia(item: MediaItem) {
        // Only article items navigate, using the item id. Videos and any other kind produce no
        // event.
        when (item) {
            is MediaItem.VideoItem -> {
                // Videos are not opened from here.
            }
            is MediaItem.ArticleItem -> {
                navigator.sendNavigationEvent(
                    MainNavigationEvent.Article(
                        articleId = item.id,
                    )
                )
            }
            else -> {
                // Unknown item - do nothing.
            }
        }
    }

    /**
     * Load and update blaze stories state.
     */
    private fun loadStories(isRefreshing: Boolean) {
        // The widget is rebuilt on each load with the refresh flag. Its expansion callback only
        // toggles the visibility of whichever widget is current.
        _viewState.value = currentViewState.copy(
            blazeWidgetItem = BlazeWidgetItem(
                "home-top-id",
                "home-top",
                isRefreshing = isRefreshing,
                onItemExpanded = { changeStoriesVisibility(it) }
            )
        )
    }

    /**
     * Polls the match data every [MATCHES_TIMER_MILLIS] and combines it with the device
     * notification tags.
     */
    private fun loadMatchData(): Flow<Resource<HomeFixtures>> {
        // Cold flow, so each collection, meaning each loadData, repeats the competition lookup and
        // restarts polling.
        val matchDataFlow = flow {
            // Use favourite team comp id if set.
            // Otherwise, use the default competition.
            val competitions =
                profileRepository.getFavouriteTeamOptions(fsClientId).await()
            // With no selected option or no compId the chain is null and URC is used.
            val competitionId =
                competitions.find { it.selected }?.compId?.let {
                    Competition.fromId(it.toIntOrNull())
                } ?: Competition.URC
            // A single-element list holding the chosen competition id as text. The date query and
            // every match query below use it.
            val competitionIds = listOf(competitionId.id.toString())

            // Get the date range of the matches to display.
            val dateRange = optaRepository.getMatchDates(competitionIds)
                .map(MatchItemMapper::mapFromToDate)
                .await() ?: throw Exception("No Match dates available.")

            // Poll the fixtures until the flow is cancelled.
            var polledOnce = false
            // Ends only when the collecting coroutine is cancelled. Both delay and await give it a
            // chance to stop.
            while (true) {
                // After a first success, a failed request skips this poll; the next poll tries
                // again. A failed first poll still ends the flow with an error.
                val polled = try {
                    // Get the competition fixtures.
                    val fixtures = optaRepository.getMatches(
                        dateRange.from,
                        dateRange.to,
                        competitionIds,
                    ).await()

                    // Fixtures the mapper returns null for are dropped.
                    val itemList = fixtures.mapNotNull { fixture ->
                        MatchItemMapper.mapMatch(fixture, false)
                    }

                    // Get the favourite team's fixtures.
                    val teamFixtures = competitions.find { it.selected }?.run {
                        // If no Team matches optaId, the same query is made with teamId = null.
                        val team = Team.fromOptaId(optaId)
                        optaRepository.getMatches(
                            dateRange.from,
                            dateRange.to,
                            competitionIds,
                            teamId = team?.teamId,
                        ).await()
                    } ?: emptyList()

                    // At most one favourite-team fixture is kept. The pair is destructured as
                    // (fixtures, teamFixtures) in the combine below.
                    itemList to teamFixtures.take(1)
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling loadDataJob stops the loop instead of being
                    // counted as a failed poll.
                    throw e
                } catch (e: Exception) {
                    // Before any success, an error ends the flow. Afterwards, null marks a skipped
                    // poll.
                    if (!polledOnce) throw e
                    null
                }
                // Emit view state items.
                polled?.let {
                    // Set only after a successful poll, so one early failure is still fatal.
                    polledOnce = true
                    emit(it)
                }
                // The pause starts after the requests finish, so polls are 30 s plus the request
                // time apart.
                delay(MATCHES_TIMER_MILLIS)
            }
        }

        // buildHomeFixtures also re-runs whenever the tags emit, not only after a poll. The
        // previous fixtures are passed as fallback data, and debounce(250) keeps only the last of
        // emissions that arrive within 250 ms of each other.
        return combine(
            matchDataFlow,
            tagsDataSource.getTags()
        ) { (fixtures, teamFixtures), tags ->
            fixtures.buildHomeFixtures(teamFixtures, tags)
        }.toResource(currentViewState.fixtures?.data)
            .debounce(250)
    }

    /**
     * Load the most recent headlines.
     */
    private fun loadHeadlines(): Flow<Resource<List<MediaItem.ArticleItem>>> {
        // Five articles tagged HEADLINES_TAG, sorted by MEDIA_SORT, with the current headlines
        // passed as previous data. The Rx source is collected as a Flow.
        return bridgeMediator.getArticlesWithTag(
            tags = listOf(HEADLINES_TAG),
            limit = HEADLINES_COUNT,
            sort = MEDIA_SORT,
            current = currentViewState.headlines?.data
        ).asFlow()
    }

    /**
     * Load the most recent articles.
     */
    private fun loadArticles(): Flow<Resource<List<MediaItem.ArticleItem>>> {
        // First page of eight articles, with the current list passed as previous data.
        return bridgeMediator.getAllArticles(
            0,
            limit = ARTICLES_COUNT,
            sort = MEDIA_SORT,
            current = currentViewState.articles?.data
        ).asFlow()
    }

    /**
     * Load the pcbs for the home page.
     */
    private fun loadPCBs(): Flow<Resource<Map<String, ContentBlock>>> {
        // The four content-block tags are requested together. Unlike the other loaders, no
        // previous data is passed.
        return bridgeMediator.getPCB(
            tags = listOf(
                PCB_SPONSOR_TAG,
                PCB1_TAG,
                PCB2_TAG,
                PCB3_TAG
            )
        ).asFlow()
    }

    /**
     *  Processes [MyTeamData] by combining necessary data flows to resolve the resources.
     */
    private fun loadMyTeamData(): Flow<ViewState.MyTeamData> = flow {
        // A failed request does not stop the flow. The failure is kept and reported in the no-team
        // result below.
        val result = runCatching {
            profileRepository.getFavouriteTeamOptions(fsClientId).await()
        }
        val favouriteTeamOptions = result.getOrDefault(emptyList())
        // Only the first selected option is used.
        val selectedOption = favouriteTeamOptions.firstOrNull { it.selected }

        // Competition of the selected team, used for the rankings.
        val competition = Competition.fromId(selectedOption?.compId?.toIntOrNull())
            ?: Competition.URC

        // Used when no team is selected.
        val emptyResult = result.exceptionOrNull()?.let {
            // If the request failed, all four my-team fields carry that error. If it succeeded
            // with nothing selected, all four are success with null data, which isEmpty counts as
            // an empty myTeam.
            Resource.error(data = null, error = it)
        } ?: Resource.success(null)

        // If the option cannot be mapped to a team, or none is selected, a single fallback
        // MyTeamData is emitted. Otherwise the articles, rankings and fixtures flows for the team
        // id are combined and rebuilt on each emission.
        emitAll(
            selectedOption
                ?.run { FavouriteTeamItemMapper.mapFavouriteTeam(this) }
                ?.run { this to competition }
                ?.let { (team, game) ->
                    combine(
                        loadMyTeamArticles(team.id),
                        loadMyTeamRankings(team.id, game),
                        loadMyTeamFixtures(team.id)
                    ) { articles, rankings, fixtures ->
                        buildMyTeamData(
                            team,
                            articles,
                            rankings,
                            fixtures
                        )
                    }
                } ?: flowOf(
                ViewState.MyTeamData(
                    myTeam = emptyResult,
                    myTeamArticles = emptyResult,
                    myTeamRankings = emptyResult,
                    myTeamFixtures = emptyResult
                )
            )
        )
    }

    /**
     * Load the most recent articles for the users selected team.
     */
    private fun loadMyTeamArticles(optaId: String): Flow<Resource<List<MediaItem.ArticleItem>>> {
        // Articles are looked up by the team id as a linked id.
        val linkedIdParam = buildLinkedIdsParam { linkedIdFor(optaId) }
        // One request per collection with no previous-data fallback, unlike the rankings and
        // fixtures loaders.
        return toResource {
            val response =
                loadArticlesByLinkedIdsUseCase(
                    clientId = bridgeId,
                    linkedIds = linkedIdParam,
                    skip = 0,
                    take = ARTICLES_COUNT,
                )
            // The use case response is mapped into article items.
            MediaItemMapper.mapArticleList(response)
        }
    }

    /**
     * Load fixtures for favourite team.
     */
    private fun loadMyTeamFixtures(optaId: String): Flow<Resource<List<MatchItem>>> {
        // One request for all of the team's matches, mapped into upcoming items.
        return flow {
            // Load fixtures for selected team.
            emit(
                optaRepository.getMatches(
                    teamId = optaId
                ).await()
            )
        }.map {
            // Map to my team fixture items.
            it.mapFixturesToItems()
        }.toResource(currentViewState.myTeamData.myTeamFixtures?.data)
            .debounce(250)
    }

    /**
     * Load rankings for favourite team.
     */
    private fun loadMyTeamRankings(
        optaId: String, competition: Competition
    ): Flow<Resource<List<RankingItem>>> {
        // One table request for the team's competition, narrowed to the rows around the team.
        return flow {
            // The table is fetched by competition id only. The team is picked out afterwards.
            emit(
                optaRepository.getTable(
                    compId = competition.id
                ).await()
            )
        }.map {
            // Map to home rankings.
            it.mapTablesToRankings(optaId)
        }.toResource(currentViewState.myTeamData.myTeamRankings?.data)
            .debounce(250)
    }

    /**
     * Maps the favourite team's fixtures to match items, keeping the ones not started yet.
     */
    private fun List<Fixture>.mapFixturesToItems(): List<MatchItem> =
        MatchItemMapper.mapMatchList(this, emptyList()).filter { it.status is MatchStatus.NotStarted }

    /**
     * The team's table narrowed to three rows around the team: the team plus its neighbours.
     */
    private fun List<Table>.mapTablesToRankings(optaId: String): List<RankingItem> {
        // The mapper receives the team id, and the team's row is then located by that id.
        val rankings = RankingItemMapper.mapRankingsForTeam(this, optaId)
        // Example with 10 rows: index 4 gives subList(3, 6), which is rows 3 to 5. Index 0 gives
        // rows 0 to 2, and index 9 gives rows 7 to 9. Because 0 and lastIndex are tested first,
        // the else branch only runs when both neighbours exist, so its bounds are valid. A team
        // that is not found gives an empty list. A one-row table with the team at 0 gives that
        // single row.
        return when (val index = rankings.indexOfFirstOrNull { it.id == optaId }) {
            null -> listOf()
            0 -> rankings.take(3)
            rankings.lastIndex -> rankings.takeLast(3)
            else -> rankings.subList(index.dec(), index.inc().inc())
        }
    }

    /**
     * Handles clicks on [MatchItem] list items.
     */
    fun onMatchClicked(item: MatchItem) {
        // toLong throws NumberFormatException if the item id is not a number.
        navigator.sendNavigationEvent(
            MainNavigationEvent.Match(
                matchId = item.id.toLong(),
                item = item
            )
        )
    }

    /**
     * Opens the first match of the home fixtures.
     */
    fun navigateToNextMatch() {
        // Does nothing when there are no fixtures or the list is empty. favouriteMatch is not
        // considered.
        viewState.value?.fixtures?.data?.itemList?.firstOrNull()?.let {
            onMatchClicked(it)
        }
    }

    /**
     * Opens the news screen.
     */
    fun navigateToNews() {
        navigator.sendNavigationEvent(MainNavigationEvent.News)
    }

    /**
     * Opens the team screen.
     */
    fun navigateToTeam() {
        // No argument is passed here, unlike navigateToTeamFixtures.
        navigator.sendNavigationEvent(MainNavigationEvent.Team())
    }

    /**
     * Opens the team screen on its fixtures.
     */
    fun navigateToTeamFixtures() {
        // The adapter at the end passes viewFixtures on as selectFixturesTab.
        navigator.sendNavigationEvent(MainNavigationEvent.Team(viewFixtures = true))
    }

    /**
     * Opens the game centre, passing a flag to toggle between fixtures and tables.
     *
     * Fixtures: [selectTablesTab] is false.
     * Tables: [selectTablesTab] is true.
     */
    fun navigateToGameCentre(selectTablesTab: Boolean) {
        // The flag is passed straight into the Matches event.
        navigator.sendNavigationEvent(MainNavigationEvent.Matches(selectTablesTab))
    }

    /**
     * Handles [MatchAction] button clicks.
     *
     * Notifications: toggles the notifications of the match.
     *
     * Tickets: no action.
     */
    fun onMatchActionClicked(matchItem: MatchItem, matchAction: MatchAction) {
        // Notifications is matched by type and Tickets as a single object.
        when (matchAction) {
            is MatchAction.Notifications -> onNotificationsClicked(matchItem)
            MatchAction.Tickets -> Unit
        }
    }

    private fun onNotificationsClicked(item: MatchItem) {
        // Handles failures of the save coroutine below. It runs off the main thread, hence
        // postValue.
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            _events.postValue(UIEvent(NotificationEvent.Error(throwable)))
        }
        // The tag expires one day after kick-off. For example, a 15:00 start gives an expiry at
        // 15:00 the next day.
        val timestamp = item.status.startDateTime.plusDays(1)
        // enabled is the inverse of the item's current state, so each click toggles notifications.
        val tag = createFixtureTag(
            item.id,
            sportTagType = SportTagType.RUGBY_ELLIPSE,
            enabled = !item.notificationsEnabled,
            timestamp = timestamp
        )
        // Saving runs on the io dispatcher. A thrown error skips the success event and reaches
        // errorHandler.
        viewModelScope.launch(dispatchers.io + errorHandler) {
            // The new tag is written with upsertTags.
            tagsDataSource.upsertTags(listOf(tag))

            // Notify the view that the tags were saved.
            withContext(dispatchers.main) {
                // Set only after upsertTags returns, and promptNotifierIfUnseen runs only in that
                // case.
                _events.value = UIEvent(NotificationEvent.Success)
                promptNotifierIfUnseen()
            }
        }
        // Sent immediately, outside the coroutine, whether or not the save succeeds.
        ICTracker.trackingEventBus.sendTrackingEvent(
            MatchNotificationsTrackingEvent(item)
        )
    }

    /**
     * Only the visibility of the current widget changes, and nothing happens when there is no
     * widget.
     */
    private fun changeStoriesVisibility(showStories: Boolean) {
        _viewState.value =
            currentViewState.copy(
                blazeWidgetItem = currentViewState.blazeWidgetItem?.copy(showToolTip = showStories)
            )
    }

    /**
     * Contains loaded data for the home screen.
     */
    data class ViewState(
        val fixtures: Resource<HomeFixtures>? = null,
        val headlines: Resource<List<MediaItem.ArticleItem>>? = null,
        val articles: Resource<List<MediaItem.ArticleItem>>? = null,
        val pcbList: Resource<Map<String, ContentBlock>>? = null,
        val myTeamData: MyTeamData = MyTeamData(),
        val initialLoad: Boolean = false,
        val blazeWidgetItem: BlazeWidgetItem? = null
    ) {
        /**
         * Each field stays null until its loader has emitted.
         */
        data class MyTeamData(
            val myTeam: Resource<TeamItem>? = null,
            val myTeamArticles: Resource<List<MediaItem.ArticleItem>>? = null,
            val myTeamRankings: Resource<List<RankingItem>>? = null,
            val myTeamFixtures: Resource<List<MatchItem>>? = null
        )

        /**
         * Checks all resources have successfully loaded but contain no data.
         */
        fun isEmpty(): Boolean {
            /**
             * The screen counts as empty only when each listed resource is a success and holds no
             * data. For fixtures, that means both favouriteMatch and itemList are absent. The
             * three my-team lists are not part of the check.
             */
            return fixtures.isSuccess() && fixtures?.data?.favouriteMatch == null
                    && fixtures?.data?.itemList.isNullOrEmpty()
                    && headlines.isSuccess() && headlines?.data.isNullOrEmpty()
                    && articles.isSuccess() && articles?.data.isNullOrEmpty()
                    && pcbList.isSuccess() && pcbList?.data.isNullOrEmpty()
                    && myTeamData.myTeam.isSuccess() && myTeamData.myTeam?.data == null
        }

        /**
         * Checks if all resources contain an ERROR status.
         */
        fun isError(): Boolean {
            // True only when all five listed resources have ERROR status, so one source loading or
            // succeeding makes it false.
            return resourcesAllStatus(
                ResourceStatus.ERROR,
                fixtures,
                headlines,
                articles,
                pcbList,
                myTeamData.myTeam
            )
        }
    }

    /**
     * favouriteMatch is carried separately from the competition list in itemList.
     */
    data class HomeFixtures(
        val favouriteMatch: MatchItem?,
        val itemList: List<MatchItem>
    )

    /**
     * The constants below set the polling interval and the request parameters used by the loaders.
     */
    companion object {
        /**
         * Pause between fixture polls: 30 000 ms, which is 30 s.
         */
        const val MATCHES_TIMER_MILLIS = 30000L
        /**
         * The sort string is passed unchanged to both article requests.
         */
        private const val MEDIA_SORT = "-publishDate"
        private const val ARTICLES_COUNT = 8
        private const val VIDEOS_COUNT = 8
        private const val HEADLINES_COUNT = 5
        private const val HEADLINES_TAG = "featured-hero"
        const val PCB_SPONSOR_TAG = "homePageSponsor"
        const val PCB1_TAG = "homePage1"
        const val PCB2_TAG = "homePage2"
        const val PCB3_TAG = "homePage3"
    }
}

// The forms loadData, loadMyTeamArticles, loadMyTeamRankings and onNotificationsClicked call, under
// their first names.
private fun BlazeWidgetItem(widgetId: String, widgetLabel: String, isRefreshing: Boolean, onItemExpanded: (Boolean) -> Unit) =
    BlazeWidgetItem(widgetId, widgetLabel, isReloading = isRefreshing, onVisibilityChanged = onItemExpanded)

/**
 * showToolTip is passed on as the widget's visibility.
 */
private fun BlazeWidgetItem.copy(showToolTip: Boolean) = copy(visibility = showToolTip)

/**
 * The limit and current arguments are passed on as size and previousData.
 */
private fun BridgeMediator.getArticlesWithTag(tags: List<String>, limit: Int, sort: String?, current: List<MediaItem.ArticleItem>?) =
    getArticlesWithTag(tags, size = limit, sort = sort, previousData = current)

/**
 * page is passed through unchanged, while limit and current become size and previousData.
 */
private fun BridgeMediator.getAllArticles(page: Int, limit: Int, sort: String?, current: List<MediaItem.ArticleItem>?) =
    getAllArticles(page, size = limit, sort = sort, previousData = current)

/**
 * Runs the suspend block once per collection and wraps its result with toResource, without
 * previous data.
 */
private fun <T> toResource(block: suspend () -> T): Flow<Resource<T>> = flow { emit(block()) }.toResource()

/**
 * The skip value is passed on as page, so loadMyTeamArticles asks for page 0.
 */
private suspend operator fun LoadArticlesByLinkedIdsUseCase.invoke(clientId: String, linkedIds: LinkedIdsParam, skip: Int, take: Int) =
    invoke(clientId = clientId, linkedIds = linkedIds, page = skip, size = take)

/**
 * compId is passed on as competitionId.
 */
private fun OptaRepository.getTable(compId: Int) = getTable(competitionId = compId)

/**
 * enabled becomes the tag's value and timestamp becomes its expiry.
 */
private fun createFixtureTag(fixtureId: String, sportTagType: SportTagType, enabled: Boolean, timestamp: LocalDateTime) =
    createFixtureTag(fixtureId = fixtureId, type = sportTagType, value = enabled, expiry = timestamp)

/**
 * The clicked item travels with the event as matchExtras.
 */
private fun MainNavigationEvent.Companion.Match(matchId: Long, item: MatchItem?) = MainNavigationEvent.Match(matchId, matchExtras = item)

/**
 * viewFixtures becomes selectFixturesTab on the Team event.
 */
private fun MainNavigationEvent.Companion.Team(viewFixtures: Boolean) = MainNavigationEvent.Team(selectFixturesTab = viewFixtures)
