/*
 * Builds the match screen's state by combining the fixture, a placement content block, commentary
 * and match-linked sponsored polls into one ViewState exposed as a StateFlow, then keeps the
 * fixture and commentary fresh on a timer. loadMatch runs the first combined load, and when that
 * stream completes, fails or is disposed, doFinally starts polling. Polling keeps the pcbItem and
 * polls from the current state and replaces only the fixture, commentary, tabs and isPolling.
 * pausePolling and resumePolling dispose and restart the timer, and both subscriptions join the
 * shared disposables. tabsFrom picks the visible tabs and returns an empty list until every input
 * is complete.
 */
package org.fensatro.app.features.main.matchcentre

import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.Optional
import com.belralin.icutils.utils.asOptional
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.buildLinkedIdsParam
import com.cysanix.bridge.core.usecase.LoadPcbByPlacementIdUseCase
import com.cysanix.bridge.core.usecase.LoadPollBlocksByLinkedIdsUseCase
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.debounceLoadingResponse
import com.cysanix.network2.core.resource.isComplete
import com.cysanix.network2.core.resource.isError
import com.cysanix.network2.core.resource.toResource
import com.cysanix.network2.core.resource.transformData
import com.cysanix.opta.rugbyunion.core.data.OptaRepository
import com.cysanix.opta.rugbyunion.core.domain.CommentaryEntry
import com.cysanix.opta.rugbyunion.core.domain.Fixture
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.rxObservable
import kotlinx.coroutines.rx2.rxSingle
import org.fensatro.app.data.BridgeData
import timber.log.Timber

class MatchCentreViewModel @Inject constructor(
    private val optaRepository: OptaRepository,
    private val loadPollsByLinkedIdsUseCase: LoadPollBlocksByLinkedIdsUseCase,
    @Named("bridgeClientId") private val bridgeClientId: String,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler,
    private val loadPcbByPlacementIdUseCase: LoadPcbByPlacementIdUseCase,
) : DisposingViewModel() {

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState

    /**
     * Holds only the current polling subscription. startPolling disposes it before replacing it,
     * and resumePolling checks its disposed flag to decide whether to restart.
     */
    private var pollingDisposable: Disposable? = null

    fun loadMatch(matchId: Long) {
        val fixtureRx = optaRepository.getFixture(matchId)
            .toResource()
            .debounceLoadingResponse()

        // Turns the suspend load into an Observable that emits once and completes. A failed load
        // arrives as a wrapped null rather than as an error, so it cannot end the combined stream.
        val pcbItemRx = rxObservable {
            send(loadPCB().asOptional())
        }

        val commentaryRx = optaRepository.getCommentary(matchId)
            .toResource()
            .debounceLoadingResponse()

        val voteContentBlocksRx = getPolls(matchId.toString())

        // Emits only after all four sources have emitted at least once, then again on every later
        // emission from any of them, such as a fixture moving from loading to success.
        Observables.combineLatest(
            fixtureRx,
            pcbItemRx,
            commentaryRx,
            voteContentBlocksRx,
        ) { fixture, pcbItem, commentary, voteContentBlocks ->
            val tabs = tabsFrom(
                fixture,
                pcbItem.value,
                commentary,
                voteContentBlocks,
            )
            ViewState(
                fixture = fixture.transformData { it?.value },
                pcbItem = pcbItem.value,
                commentary = commentary,
                voteContentBlockItems = voteContentBlocks,
                tabs = tabs
            )
        }.subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doFinally {
                // Passing false delays the first poll by the full 30-second interval, because the
                // initial load has just fetched the same data.
                startPolling(matchId, false)
            }.subscribeBy(
                onError = Timber::e,
                onNext = {
                    Timber.d("Initial load - Refreshing tabs")
                    _viewState.value = it
                },
            ).addTo(disposables)
    }

    /**
     * Any failure yields null, so the screen still loads without the content block.
     */
    private suspend fun loadPCB(): ContentBlock? {
        return try {
            loadPcbByPlacementIdUseCase(
                bridgeClientId,
                BridgeData.MATCH_CENTRE_PCB_PLACEMENT_ID,
            )
        } catch (e: Throwable) {
            null
        }
    }

    fun pausePolling() {
        Timber.d("Pausing polling")
        // Disposing keeps the reference and marks it disposed, which is the condition
        // resumePolling checks.
        pollingDisposable?.dispose()
    }

    fun resumePolling(matchId: Long) {
        // Restarts only a timer that was started and later disposed. Before the first startPolling
        // the field is null, so the comparison is false and nothing happens. A running timer is
        // also left alone, so no second timer is started.
        if (pollingDisposable?.isDisposed == true) {
            Timber.d("Resuming polling")
            // True fetches at once instead of waiting 30 seconds, since data may be stale after a
            // pause.
            startPolling(matchId, true)
        }
    }

    /**
     * Sends the match id as the only linked id, so only MANUAL_SPONSORED polls tied to this match
     * are requested.
     */
    private fun getPolls(matchId: String): Observable<Resource<List<ContentBlock.PollBlock>>> = rxSingle {
        val linkedIdParam = buildLinkedIdsParam {
            add(matchId)
        }
        loadPollsByLinkedIdsUseCase(
            bridgeClientId,
            BridgePollType.MANUAL_SPONSORED,
            linkedIdParam,
        )
    }.toResource().debounceLoadingResponse()

    private fun startPolling(matchId: Long, immediateLoad: Boolean) {
        pollingDisposable?.dispose()
        // Ticks at 0, 30, 60 seconds and so on when immediateLoad is true, and at 30, 60 seconds
        // and so on otherwise.
        pollingDisposable = Observable.interval(
            if (immediateLoad) 0L else POLLING_INTERVAL,
            POLLING_INTERVAL,
            TimeUnit.SECONDS,
        )
            .flatMap {
                val fixtureRx = optaRepository.getFixture(matchId).toResource().debounceLoadingResponse()
                val commentaryRx = optaRepository.getCommentary(matchId).toResource().debounceLoadingResponse()
                Observables.combineLatest(
                    fixtureRx,
                    commentaryRx,
                ) { fixture, commentary -> Pair(fixture, commentary) }
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = Timber::e,
                onNext = { fixtureAndCommentary ->
                    val fixture = fixtureAndCommentary.first
                    val commentary = fixtureAndCommentary.second
                    Timber.d("Refreshing data")
                    val currentState = viewState.value
                    val tabs = currentState.voteContentBlockItems?.let {
                        // Rebuilds tabs only once a polls resource exists. An empty result,
                        // meaning some input is still loading or the fixture is missing, falls
                        // back to the previous tabs so loading emissions do not clear the screen.
                        tabsFrom(fixture, currentState.pcbItem, commentary, it)
                    }?.ifEmpty { null } ?: currentState.tabs
                    _viewState.value = currentState.copy(
                        fixture = fixture.transformData { it?.value },
                        commentary = commentary,
                        tabs = tabs,
                        // Changed tabs come as a non-polling state, so the screen rebuilds them.
                        isPolling = tabs == currentState.tabs,
                    )
                },
            ).addTo(disposables)
    }

    private fun tabsFrom(
        fixture: Resource<Optional<Fixture?>>,
        pcbItem: ContentBlock?,
        commentary: Resource<out List<CommentaryEntry>>,
        voteContentBlockItems: Resource<out List<ContentBlock.PollBlock>?>,
    ): List<MatchCentreTab> {
        // The value is null when the fixture is absent, which counts as not ready.
        val fixtureData = fixture.data?.value
        if (!fixture.isComplete() || !commentary.isComplete() || fixtureData == null ||
            !voteContentBlockItems.isComplete()
        ) {
            // An empty list marks the state as not ready. ViewState.isEmpty reports it, and
            // polling replaces it with the old tabs.
            return emptyList()
        }

        return mutableListOf<MatchCentreTab>().apply {
            // The order of the adds sets the tab order. Overview and Related appear in every ready
            // result.
            add(MatchCentreTab.Overview)
            add(MatchCentreTab.Related)

            if (!commentary.data.isNullOrEmpty()) {
                add(MatchCentreTab.Commentary)
            }

            // Lineups need players on both teams. One empty side hides the tab.
            if (fixtureData.homeTeam.players.isNotEmpty() &&
                fixtureData.awayTeam.players.isNotEmpty()
            ) {
                add(MatchCentreTab.Lineups)
            }

            if (fixtureData.homeTeam.stats != null && fixtureData.awayTeam.stats != null) {
                add(MatchCentreTab.Stats)
            }

            if (!voteContentBlockItems.data.isNullOrEmpty()) {
                add(MatchCentreTab.Vote)
            }
        }
    }

    /**
     * Every field except tabs and isPolling stays null until the first combined emission.
     */
    data class ViewState(
        val fixture: Resource<Fixture?>? = null,
        val pcbItem: ContentBlock? = null,
        val commentary: Resource<out List<CommentaryEntry>?>? = null,
        val voteContentBlockItems: Resource<out List<ContentBlock.PollBlock>?>? = null,
        val tabs: List<MatchCentreTab> = emptyList(),
        val isPolling: Boolean = false,
    ) {
        /**
         * Reflects only the fixture. Errors in commentary or polls do not set it.
         */
        val isError: Boolean
            get() = fixture.isError()

        val isEmpty: Boolean
            get() = tabs.isEmpty()
    }

    companion object {
        /**
         * Measured in seconds, since startPolling passes TimeUnit.SECONDS.
         */
        private const val POLLING_INTERVAL = 30L
    }
}

// The builder form the match's linked id is added with: the id under the match source system.
private fun com.cysanix.bridge.core.domain.models.LinkedIdsParamBuilder.add(matchId: String) =
    addSourceSystem("RUGBYVIZ_RUGBY_UNION_MATCH") { addId(matchId) }
