/*
 * Builds the state of a competition table screen, pairing the table rows with the user's selected
 * favourite team. loadData starts two repository streams on the io scheduler, turns each into a
 * Resource and observes it on the ui scheduler. It then joins the two streams and copies each pair
 * into the one ViewState held in LiveData. A new load replaces the previous subscription, so only
 * the latest call writes state.
 */
package org.fensatro.app.features.main.matches.table

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belralin.icutils.utils.DisposingViewModel
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.debounceLoadingResponse
import com.cysanix.network2.core.resource.toResource
import com.cysanix.opta.rugbyunion.core.Competition
import com.cysanix.opta.rugbyunion.core.data.OptaRepository
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Named
import org.fensatro.app.features.main.matches.MatchesViewModel
import org.fensatro.app.ui.items.TableItem
import org.fensatro.app.ui.items.TeamItem
import org.fensatro.app.ui.mappers.FavouriteTeamItemMapper
import org.fensatro.app.ui.mappers.RankingItemMapper
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.Navigator
import timber.log.Timber

class MatchesTableViewModel @Inject constructor(
    private val navigator: Navigator,
    private val optaRepository: OptaRepository,
    private val profileRepository: ProfileRepository,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler,
    @Named("fs_client_id") private val fsClientId: String
) : DisposingViewModel() {

    /**
     * Setting a new disposable on a SerialDisposable disposes the one it held, so each loadData
     * call cancels the previous load. It is added to the inherited disposables so it is released
     * along with them.
     */
    private val loadDisposable = SerialDisposable().also { disposables.add(it) }

    private val _viewState = MutableLiveData<ViewState>(ViewState())
    val viewState: LiveData<ViewState> = _viewState
    /**
     * The LiveData starts with ViewState() and is only ever set to non-null copies, so
     * requireNotNull does not throw here.
     */
    private val currentViewState
        get() = requireNotNull(viewState.value)

    fun loadData(
        pcbItems: Resource<Map<String, ContentBlock>>?,
        competition: Competition,
        clearPreviousData: Boolean
    ) {
        // Picks the first option whose selected flag is true, or null when none is selected, and
        // passes it to the mapper.
        val teamResponse = profileRepository.getFavouriteTeamOptions(fsClientId)
            .map { it.firstOrNull { it.selected } }
            .map { FavouriteTeamItemMapper.mapFavouriteTeam(it) }
            .toResource()
            .debounceLoadingResponse()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)

        // Unless clearPreviousData is true, the table rows already in state are handed to
        // toResource; otherwise null is passed.
        val response = optaRepository.getTable(competition.id)
            .map { RankingItemMapper.mapTableList(it) }
            .toResource(
                if (clearPreviousData) null else currentViewState.tableList?.data
            )
            .debounceLoadingResponse()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)

        // combineLatest pairs the latest item of each stream and emits whenever either stream
        // emits, once both have emitted. An error is only logged and leaves the state as it was.
        loadDisposable.set(Observable.combineLatest(response, teamResponse, { tableData, favTeam ->
            tableData to favTeam
        })
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { (tableData, favTeam) ->
                    _viewState.value = currentViewState.copy(
                        tableList = tableData,
                        teamItem = favTeam.data,
                        pcb = getPcb(pcbItems?.data),
                        selectedCompetition = competition
                    )
                }
            ))
    }

    /**
     * Sends a ShieldsTable navigation event carrying the given competition id; the ViewState is
     * not changed.
     */
    fun viewShieldsTable(competitionId: Int) {
        navigator.sendNavigationEvent(
            MainNavigationEvent.ShieldsTable(competitionId)
        )
    }

    /**
     * Gives null when the map is null or has no entry under PCB1_TAG.
     */
    private fun getPcb(pcbItems: Map<String, ContentBlock>?) =
        pcbItems?.get(MatchesViewModel.PCB1_TAG)

    data class ViewState(
        val tableList: Resource<List<TableItem>>? = null,
        val teamItem: TeamItem? = null,
        val pcb: ContentBlock? = null,
        val selectedCompetition: Competition? = null
    ) {
        // Evaluated when each instance is built, and every copy builds a new instance, so the flag
        // follows selectedCompetition. It is true only for URC and false while no competition is
        // selected.
        val showShieldsButton = selectedCompetition == Competition.URC
    }
}
