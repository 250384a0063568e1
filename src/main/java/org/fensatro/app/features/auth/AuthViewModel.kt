/*
 * Turns app-wide navigation events into a LiveData stream for the auth screens. When built, it
 * collects the navigator's flow and keeps only auth events. Start, WebLink and Finish pass
 * straight through, each wrapped in a fresh UIEvent. A MarketingPreferences request first reads
 * contact preferences from the profile repository on the io scheduler, then emits either
 * MarketingPreferences or Finish on the ui scheduler. The LiveData starts out holding Start.
 */
package org.fensatro.app.features.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.fs.profile.data.ProfileRepository
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.fensatro.app.utils.AuthNavigationEvent
import org.fensatro.app.utils.Navigator
import timber.log.Timber

/**
 * fsClientId is only used as the argument to getContactPreferences.
 */
class AuthViewModel @Inject constructor(
    private val navigator: Navigator,
    private val profileRepository: ProfileRepository,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler,
    @Named("fs_client_id") private val fsClientId: String
) : DisposingViewModel() {

    /**
     * Events that trigger navigation in the UI
     */
    private val _navigationEvent = MutableLiveData<UIEvent<AuthNavigationEvent>>(UIEvent(AuthNavigationEvent.Start))
    val navigationEvent: LiveData<UIEvent<AuthNavigationEvent>> = _navigationEvent

    init {
        // Collection starts during construction and runs in viewModelScope, so it ends when that
        // scope is cancelled.
        onNavigationEvent()
    }

    private fun onNavigationEvent() {
        navigator.navigationEventFlow
            .filterIsInstance<AuthNavigationEvent>()
            .onEach { handleNavigationEvent(it) }
            .launchIn(viewModelScope)
    }

    private fun handleNavigationEvent(event: AuthNavigationEvent) {
        when (event) {
            // These events carry no check, so each is forwarded as is in a new UIEvent.
            AuthNavigationEvent.Start, is AuthNavigationEvent.WebLink, AuthNavigationEvent.Finish -> {
                _navigationEvent.value = UIEvent(event)
            }
            AuthNavigationEvent.MarketingPreferences -> {
                // Here MarketingPreferences is not forwarded as is; the check writes it to the
                // LiveData directly, without going back through the navigator.
                tryNavigateMarketingPreferences()
            }
        }
    }

    /**
     * Preferences are shown only if some category is still unset. An empty category list maps to
     * false and ends the flow with Finish. On error the failure is logged and the flow also ends
     * with Finish.
     */
    fun tryNavigateMarketingPreferences() {
        // The repository call runs on ioScheduler, and the setValue calls below run on
        // uiScheduler.
        profileRepository.getContactPreferences(fsClientId)
            // true when any client still has unset preferences
            .map { categories -> categories.any { !it.preferences.set } }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    _navigationEvent.value = UIEvent(AuthNavigationEvent.Finish)
                },
                onSuccess = {
                    if (!it) {
                        // For example, if every category has preferences.set true, the map yields
                        // false and the flow ends with Finish.
                        _navigationEvent.value = UIEvent(AuthNavigationEvent.Finish)
                    } else {
                        _navigationEvent.value = UIEvent(AuthNavigationEvent.MarketingPreferences)
                    }
                }
            ).addTo(disposables)
    }
}
