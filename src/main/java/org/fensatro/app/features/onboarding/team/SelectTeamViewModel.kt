/*
 * Drives a team-picking screen: it loads team options from the profile repository, maps them to
 * items and publishes them as LiveData view state. The user marks one team, sends it to the
 * server, and gets the outcome as a one-shot ViewAction event. Finishing stores a flag and
 * navigates. Rx work is subscribed on the io scheduler and observed on the ui scheduler before
 * LiveData is written, and each subscription is added to the inherited disposables. Both LiveData
 * fields are seeded in init, which the current getters rely on.
 */
package org.fensatro.app.features.onboarding.team

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.debounceLoadingResponse
import com.cysanix.network2.core.resource.toResource
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Named
import org.fensatro.app.data.PrefsManager
import org.fensatro.app.ui.items.SelectTeamItem
import org.fensatro.app.ui.items.SelectTeamState
import org.fensatro.app.ui.mappers.SelectTeamItemMapper
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.Navigator
import org.fensatro.app.utils.OnBoardingNavigationEvent
import timber.log.Timber

class SelectTeamViewModel @Inject constructor(
    private val navigator: Navigator,
    private val profileRepository: ProfileRepository,
    private val prefsManager: PrefsManager,
    @Named("io")
    private val ioScheduler: Scheduler,
    @Named("ui")
    private val uiScheduler: Scheduler,
    @Named("fs_client_id")
    private val fsClientId: String
) : DisposingViewModel() {

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    private val _viewAction = MutableLiveData<UIEvent<ViewAction>>()
    val viewAction: LiveData<UIEvent<ViewAction>> = _viewAction

    /**
     * Throws only if read before init has set the seed; every later write replaces it with a copy.
     */
    private val currentViewState: ViewState
        get() = requireNotNull(_viewState.value)

    /**
     * Each update copies the last ViewAction into a fresh UIEvent, so fields other than selectTeam
     * carry over.
     */
    private val currentViewAction: ViewAction
        get() = requireNotNull(requireNotNull(_viewAction.value).peekContent())

    init {
        _viewState.value = ViewState()
        _viewAction.value = UIEvent(ViewAction())
    }

    /**
     * The last loaded list is passed to toResource. userFavouriteTeam becomes the first item whose
     * state is SELF, or null when no item matches or the result has no data.
     */
    fun loadData() {

        profileRepository.getFavouriteTeamOptions(fsClientId)
            .map { SelectTeamItemMapper.mapFavouriteTeamOptionList(it) }
            .toResource(currentViewState.resource?.data)
            .debounceLoadingResponse()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { result ->
                    _viewState.value = currentViewState.copy(
                        resource = result,
                        userFavouriteTeam = result.data?.find { it.state == SelectTeamState.SELF }
                    )
                }
            )
            .addTo(disposables)
    }

    fun selectTeam(selectedItem: SelectTeamItem) {
        // Choosing the item already held as selectedTeamItem, compared with ==, emits nothing and
        // keeps the current state.
        if (currentViewState.selectedTeamItem == selectedItem) {
            return
        }
        // Marking is by id rather than by instance. For ids 1, 2, 3 with 2 selected, the states
        // become ANOTHER, SELF, ANOTHER. With nothing loaded, the result is a success holding an
        // empty list.
        Observable.just(currentViewState.resource?.data ?: emptyList())
            .map { list ->
                Resource.success(
                    list.map {
                        it.copy(
                            state = if (it.id == selectedItem.id) {
                                SelectTeamState.SELF
                            } else {
                                SelectTeamState.ANOTHER
                            }
                        )
                    }
                )
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { result ->
                    _viewState.value = currentViewState.copy(
                        resource = result,
                        selectedTeamItem = selectedItem
                    )
                }
            )
            .addTo(disposables)
    }

    fun sendSelectedTeam() {
        // Without a selection, nothing is posted and no action is emitted.
        val selectedTeamItem = currentViewState.selectedTeamItem ?: return
        // The ViewAction moves through loading, then success on completion or error on failure.
        // Errors are also logged.
        profileRepository.postClientPreferences(
            fsClientId,
            listOf(selectedTeamItem.fanScoreID)
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnSubscribe { _viewAction.value = UIEvent(currentViewAction.copy(selectTeam = Resource.loading(null))) }
            .doOnError { _viewAction.value = UIEvent(currentViewAction.copy(selectTeam = Resource.error(null, it))) }
            .doOnComplete { _viewAction.value = UIEvent(currentViewAction.copy(selectTeam = Resource.success(null))) }
            .subscribeBy(
                onError = { Timber.e(it) }
            )
            .addTo(disposables)
    }

    /**
     * The flag is stored before navigating. isOnboarding chooses the Notifications step over
     * TeamSelected in the main flow.
     */
    fun finishSelectTeam(isOnboarding: Boolean) {
        prefsManager.selectTeamFinished = true
        if (isOnboarding) {
            navigator.sendNavigationEvent(OnBoardingNavigationEvent.Notifications)
        } else {
            navigator.sendNavigationEvent(MainNavigationEvent.TeamSelected)
        }
    }

    /**
     * resource holds the list with per-item states, selectedTeamItem holds the user's pick, and
     * userFavouriteTeam holds the SELF item from the last load.
     */
    data class ViewState(
        val resource: Resource<List<SelectTeamItem>>? = null,
        val selectedTeamItem: SelectTeamItem? = null,
        val userFavouriteTeam: SelectTeamItem? = null
    )

    /**
     * selectTeam stays null until the first send. As a Resource<Nothing>, it carries only status
     * and any error.
     */
    data class ViewAction(
        val selectTeam: Resource<Nothing>? = null
    )
}

// The name finishSelectTeam marks the step done under.
private var org.fensatro.app.data.PrefsManager.selectTeamFinished: Boolean
    get() = isSelectTeamFinished
    set(value) { isSelectTeamFinished = value }
