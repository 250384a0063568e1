/*
 * Main-screen view model that merges two navigation sources into one LiveData of single-use UI
 * events and keeps a ViewState holding the signed-in profile and the favourite team. At
 * construction it starts collecting the app Navigator's flow and subscribing to the fs navigator's
 * Rx stream. Events from both streams end up in _navigationEvent. On launch, routing tries a deep
 * link first, then a web link, then falls back to Home. Profile and team load on the io scheduler
 * and copy their results into the current ViewState on the ui scheduler. Their subscriptions are
 * held in disposables.
 */
package org.fensatro.app.features.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belralin.icutils.utils.CoroutineDispatchers
import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.Optional
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.bridge.core.usecase.LoadBridgeArticleBySlugUseCase
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.ui.AuthFragment
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.fs.profile.domain.UserProfile
import com.cysanix.network2.android.timberErrorHandler
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.isSuccess
import com.cysanix.notification.core.models.DeepLink
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.fensatro.app.ui.items.TeamItem
import org.fensatro.app.ui.mappers.FavouriteTeamItemMapper
import org.fensatro.app.utils.DeepLinkHelper
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.NavigationEvent
import org.fensatro.app.utils.Navigator
import timber.log.Timber
import com.cysanix.fs.navigator.NavigationEvent as FsNavigationEvent
import com.cysanix.fs.navigator.Navigator as FsNavigator

class MainViewModel @Inject constructor(
    private val navigator: Navigator,
    private val fsNavigator: FsNavigator,
    private val profileRepository: ProfileRepository,
    private val loadBridgeArticleBySlugUseCase: LoadBridgeArticleBySlugUseCase,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler,
    @Named("fs_client_id") private val fsClientId: String,
    val coroutineDispatchers: CoroutineDispatchers
) : DisposingViewModel() {

    private val _navigationEvent = MutableLiveData<UIEvent<MainNavigationEvent>>()
    val navigationEvent: LiveData<UIEvent<MainNavigationEvent>> = _navigationEvent

    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    /**
     * Never null, because _viewState is created with a default ViewState and is only ever given
     * copies.
     */
    private val currentViewState
        get() = requireNotNull(viewState.value)

    /**
     * Both streams are hooked up before any screen observes, so events sent early still land in
     * _navigationEvent, though LiveData keeps only the latest one.
     */
    init {
        onNavigationEvent()
        onFsNavigationEvent()
    }

    /**
     * A non-null deep link wins even when it cannot be mapped. For example, an unmapped deep link
     * plus webLink "x" ends at Home, not at a WebEvent. With delay set, routing waits 500 ms
     * first.
     */
    fun initialNavigation(deepLink: DeepLink?, webLink: String?, delay: Boolean = false) {
        viewModelScope.launch(coroutineDispatchers.default) {
            if (delay)
                delay(500L)
            if (deepLink != null) {
                // On the main thread, like the fallback below: the navigation collector subscribes there first.
                if (withContext(coroutineDispatchers.main) { handleDeepLink(deepLink) })
                    return@launch
            } else if (!webLink.isNullOrEmpty()) {
                // This is safe to call from the default dispatcher because sendNavigationEvent
                // hops to main on its own.
                sendNavigationEvent(MainNavigationEvent.WebEvent(webLink))
                return@launch
            }

            // Nothing else handled the launch, fall back to the home screen
            withContext(coroutineDispatchers.main) {
                sendNavigationEvent(MainNavigationEvent.Home)
            }
        }
    }

    /**
     * flowOn(main) moves the upstream onEach onto main, which the LiveData value setter needs.
     * Navigator events of any other type are dropped here.
     */
    private fun onNavigationEvent() {
        navigator.navigationEventFlow
            .filterIsInstance<MainNavigationEvent>()
            .onEach { _navigationEvent.value = UIEvent(it) }
            .flowOn(coroutineDispatchers.main)
            .launchIn(viewModelScope)
    }

    /**
     * Fire-and-forget: each call launches its own coroutine, so the caller never waits for
     * delivery.
     */
    fun sendNavigationEvent(event: NavigationEvent) {
        viewModelScope.launch(coroutineDispatchers.main) { navigator.sendNavigationEvent(event) }
    }

    /**
     * The two loads are independent, and each copies currentViewState when it completes, so
     * whichever finishes second keeps the other's field.
     */
    fun loadData() {
        loadProfile()
        loadFavouriteTeam()
    }

    /**
     * On error this only logs, which leaves team null, so onSelectedTeamClicked then does nothing.
     * On success the mapped value is stored as a success result even when it is null.
     */
    fun loadFavouriteTeam() {
        profileRepository.getFavouriteTeamOptions(fsClientId)
            .map { FavouriteTeamItemMapper.mapFavouriteTeamOptionList(it) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = {
                    _viewState.value = currentViewState.copy(team = Resource.success(it.value))
                }
            )
            .addTo(disposables)
    }

    /**
     * A null field means not loaded yet, while a success holding null data means loaded but
     * absent. onSelectedTeamClicked relies on this difference.
     */
    data class ViewState(
        val profile: Resource<UserProfile>? = null,
        val team: Resource<TeamItem>? = null
    )

    private fun onFsNavigationEvent() {
        /**
         * Events with no mapping leave the lambda without emitting anything.
         */
        fsNavigator.onNavigationEvent().subscribe {
            val event = when (it) {
                FsNavigationEvent.SIGN_IN -> MainNavigationEvent.Auth(
                    AuthFragment.AuthFlow.SIGN_IN_FULL
                )
                FsNavigationEvent.SIGN_UP -> MainNavigationEvent.Auth(
                    AuthFragment.AuthFlow.SIGN_UP_FULL
                )
                FsNavigationEvent.LOGOUT -> MainNavigationEvent.Logout
                FsNavigationEvent.EDIT_EMAIL -> MainNavigationEvent.EditEmail
                FsNavigationEvent.EDIT_PASSWORD -> MainNavigationEvent.EditPassword
                else -> null
            } ?: return@subscribe

            _navigationEvent.value = UIEvent(event)
        }.addTo(disposables)
    }

    private fun loadProfile() {
        // onErrorReturn turns a failed load into a success with null data, so the onError handler
        // below only sees failures raised after it.
        profileRepository.user
            .map { Optional<UserProfile?>(it) }
            // A failed profile load is treated as no signed-in user
            .onErrorReturn { Optional(null) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = {
                    _viewState.value = currentViewState.copy(profile = Resource.success(it.value))
                }
            )
            .addTo(disposables)
    }

    /**
     * If the team is still null or not a success, neither branch runs. A success without data
     * opens team selection, and a success with data opens the team screen.
     */
    fun onSelectedTeamClicked() {
        if (currentViewState.team.isSuccess && currentViewState.team?.data == null) {
            sendNavigationEvent(MainNavigationEvent.SelectTeam)
        } else if (currentViewState.team.isSuccess && currentViewState.team?.data != null) {
            sendNavigationEvent(MainNavigationEvent.Team())
        }
    }

    fun onProfileClicked() {
        sendNavigationEvent(MainNavigationEvent.Account)
    }

    fun handlePollDialogEvent(pollId: String) {
        // The flag is compared with true, so a null value counts as signed out and sends the user
        // to sign-in.
        if (FanScoreAuth.authRepository.userIsSignedIn().value == true)
            // This sends straight to navigator on the caller's thread, with no coroutine hop.
            navigator.sendNavigationEvent(MainNavigationEvent.PollsBottomSheet(pollId))
        else
            navigator.sendNavigationEvent(MainNavigationEvent.Auth(AuthFragment.AuthFlow.SIGN_IN_FULL))
    }

    fun handleFormDialogEvent(formId: String) {
        navigator.sendNavigationEvent(MainNavigationEvent.FormsBottomSheet(formId))
    }

    /**
     * Returns false and sends nothing when DeepLinkHelper cannot map the link. initialNavigation
     * uses this result to decide whether to fall back to Home.
     */
    fun handleDeepLink(deepLink: DeepLink): Boolean {
        return DeepLinkHelper.mapToNavigationEvent(deepLink)?.let {
            navigator.sendNavigationEvent(it)
            true
        } ?: run {
            false
        }
    }

    fun handleArticleSlug(articleSlug: String, clientId: String) {
        viewModelScope.launch(coroutineDispatchers.default + timberErrorHandler) {
            // Failures of the use case are swallowed here. A null articleId, though, makes
            // requireNotNull throw inside onSuccess, and that escapes to timberErrorHandler.
            runCatching {
                loadBridgeArticleBySlugUseCase.invoke(articleSlug, clientId)
            }.onSuccess { bridgeArticle ->
                sendNavigationEvent(MainNavigationEvent.Article(requireNotNull(bridgeArticle.articleId)))
            }
        }
    }
}

// The profile's request as the toolbar reads it.
private val com.cysanix.fs.profile.data.ProfileRepository.user get() = getUser()
