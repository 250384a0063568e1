/*
 * Builds the state of a favourite-team screen and exposes it through viewState. loadFavouriteTeam
 * is the entry point: it reads the profile's favourite-team option on the io scheduler and, back
 * on the ui scheduler, either starts the team header and content block streams or resets the state
 * to NO_TEAM. Both streams fold their results into one ViewState by copying the current value, so
 * each one only updates its own fields. Every subscription is added to the inherited disposables,
 * and the header subscription is also kept in its own field so it can be replaced.
 */
package org.fensatro.app.features.main.team

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belralin.icutils.utils.DisposingViewModel
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.debounceLoadingResponse
import com.cysanix.network2.core.resource.toResource
import com.cysanix.network2.core.resource.transformData
import com.cysanix.opta.rugbyunion.core.Competition
import com.cysanix.opta.rugbyunion.core.data.OptaRepository

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Named

import org.fensatro.app.data.BridgeMediator
import org.fensatro.app.ui.items.TeamHeaderItem
import org.fensatro.app.ui.mappers.FavouriteTeamItemMapper
import org.fensatro.app.ui.mappers.TeamItemMapper
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.Navigator
import org.fensatro.app.utils.Team

import timber.log.Timber

class TeamViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val optaRepository: OptaRepository,
    private val bridgeMediator: BridgeMediator,
    private val navigator: Navigator,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler,
    @Named("fs_client_id") private val fsClientId: String
) : DisposingViewModel() {

    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    /**
     * Only ever null if LiveData holds no value; _viewState starts with a ViewState and is only
     * assigned non-null states, and requireNotNull throws otherwise.
     */
    private val currentViewState: ViewState
        get() = requireNotNull(viewState.value)

    /**
     * Lets a reload, or a switch to NO_TEAM, cancel the running header stream so an older team's
     * header cannot overwrite newer state.
     */
    private var teamHeaderDisposable: Disposable? = null

    fun loadFavouriteTeam() {
        profileRepository.getFavouriteTeamOptions(fsClientId)
            .map(FavouriteTeamItemMapper::mapFavouriteTeamOptionList)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { e -> Timber.e(e) },
                onSuccess = {
                    val optaId = it.value?.optaId
                    if (optaId != null) {
                        loadTeamHeader(optaId)
                        loadPcb()
                    } else {
                        // Disposing first stops a late header emission from turning NO_TEAM back
                        // into DEFAULT; the new ViewState also drops any earlier header and
                        // content block.
                        teamHeaderDisposable?.dispose()
                        _viewState.value = ViewState(
                            teamStatus = MyTeamViewStatus.NO_TEAM
                        )
                    }
                }
            )
            .addTo(disposables)
    }

    private fun loadTeamHeader(favouriteTeam: String) {
        teamHeaderDisposable?.dispose()
        // The value emitted by getFavouriteTeam is ignored; each emission instead re-fetches the
        // URC table and the form for the favouriteTeam argument and zips them into one header. If
        // that id matches no Team, the form is requested with -1 and the mapper gets an empty team
        // id.
        teamHeaderDisposable = profileRepository.getFavouriteTeam()
            .flatMap {
                Single.zip(
                    optaRepository.getTable(Competition.URC.id),
                    optaRepository.getForm(Team.fromOptaId(favouriteTeam)?.teamId?.toLong() ?: -1),
                    { teamTable, teamForm ->
                        TeamItemMapper.map(
                            Team.fromOptaId(favouriteTeam)?.teamId ?: "", teamTable, teamForm
                        )
                    }
                ).toResource().debounceLoadingResponse()
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { e -> Timber.e(e) },
                onNext = {
                    _viewState.value = currentViewState.copy(
                        favouriteTeamId = favouriteTeam,
                        teamStatus = MyTeamViewStatus.DEFAULT,
                        teamHeader = it
                    )
                }
            )
            .addTo(disposables)
    }

    private fun loadPcb() {
        // Only the first entry of the returned map is kept, so a null or empty map yields a
        // Resource with null data.
        bridgeMediator.getPCB(listOf(PCB_TEAM)).map { resource ->
            resource.transformData { it?.entries?.firstOrNull()?.value }
        }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { e -> Timber.e(e) },
                onNext = {
                    _viewState.value = currentViewState.copy(pcbItem = it)
                }
            )
            .addTo(disposables)
    }

    fun onSelectTeamClicked() {
        navigator.sendNavigationEvent(MainNavigationEvent.SelectTeam)
    }

    /**
     * IDLE until a result arrives, DEFAULT after a header emission, NO_TEAM when the profile
     * option has no optaId.
     */
    enum class MyTeamViewStatus {
        IDLE,
        DEFAULT,
        NO_TEAM
    }

    data class ViewState(
        val favouriteTeamId: String? = null,
        val teamStatus: MyTeamViewStatus = MyTeamViewStatus.IDLE,
        val teamHeader: Resource<TeamHeaderItem>? = null,
        val pcbItem: Resource<ContentBlock>? = null
    )

    companion object {
        const val PCB_TEAM = "team"
    }
}
