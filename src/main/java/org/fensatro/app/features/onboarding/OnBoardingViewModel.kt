/*
 * Decides which onboarding screen to show and publishes it to the UI as single events. On creation
 * it resumes from the furthest step recorded in PrefsManager, then listens to the Navigator's
 * event flow. The public step methods therefore only record progress and send an event, which
 * comes back through handleNavigationEvent. Most events pass straight through, but the marketing
 * and team steps first ask ProfileRepository whether the answer already exists and, if so, send
 * the next event instead, so skips can chain.
 */
package org.fensatro.app.features.onboarding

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

import org.fensatro.app.data.PrefsManager
import org.fensatro.app.utils.Navigator
import org.fensatro.app.utils.OnBoardingNavigationEvent

import timber.log.Timber

class OnBoardingViewModel @Inject constructor(
    private val navigator: Navigator,
    private val profileRepository: ProfileRepository,
    private val prefsManager: PrefsManager,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler,
    @Named("fs_client_id") private val fsClientId: String
) : DisposingViewModel() {

    /**
     * Each value is wrapped in UIEvent so observers get it as a single event; only this class
     * writes it, and observers read navigationEvent.
     */
    private val _navigationEvent = MutableLiveData<UIEvent<OnBoardingNavigationEvent>>()
    val navigationEvent: LiveData<UIEvent<OnBoardingNavigationEvent>>
        get() = _navigationEvent

    init {
        // Flags are checked from the latest step back, so the first true one wins: with sign-up
        // and marketing done but team unset, the second branch picks SelectTeam.
        val onBoardingNavigationEvent = when {
            prefsManager.isSelectTeamFinished() -> OnBoardingNavigationEvent.Main
            prefsManager.isMarketingPreferencesFinished() -> OnBoardingNavigationEvent.SelectTeam
            prefsManager.isSignUpFinished() -> OnBoardingNavigationEvent.MarketingPreferences
            else -> OnBoardingNavigationEvent.Welcome
        }

        // The starting screen is set directly rather than sent through the navigator, so the
        // repository checks in handleNavigationEvent do not run for it.
        _navigationEvent.value = UIEvent(onBoardingNavigationEvent)

        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        onNavigationEvent()
    }

    fun finishSignUp() {
        prefsManager.setSignUpFinished(true)
        // The event returns through the flow, where the marketing branch may skip this screen.
        navigator.sendNavigationEvent(OnBoardingNavigationEvent.MarketingPreferences)
    }

    fun finishMarketingPreferences() {
        prefsManager.setMarketingPreferencesFinished(true)
        // The flag is stored before sending, so a restart resumes at SelectTeam even if the team
        // check then fails.
        navigator.sendNavigationEvent(OnBoardingNavigationEvent.SelectTeam)
    }

    fun navigateToLocationPrompt() {
        navigator.sendNavigationEvent(OnBoardingNavigationEvent.LocationPrompt)
    }

    fun navigateToNotifications() {
        navigator.sendNavigationEvent(OnBoardingNavigationEvent.Notifications)
    }

    fun finishOnBoarding() {
        navigator.sendNavigationEvent(OnBoardingNavigationEvent.Main)
    }

    private fun onNavigationEvent() {
        navigator.navigationEventFlow
            .filterIsInstance<OnBoardingNavigationEvent>()
            .onEach { navigationEvent -> handleNavigationEvent(navigationEvent) }
            .launchIn(viewModelScope)
    }

    private fun handleNavigationEvent(navigationEvent: OnBoardingNavigationEvent) {
        when (navigationEvent) {
            is OnBoardingNavigationEvent.Welcome,
            is OnBoardingNavigationEvent.Register,
            is OnBoardingNavigationEvent.Login,
            is OnBoardingNavigationEvent.LocationPrompt,
            OnBoardingNavigationEvent.Notifications -> _navigationEvent.value = UIEvent(navigationEvent)
            is OnBoardingNavigationEvent.WebLink -> _navigationEvent.value = UIEvent(navigationEvent)
            // Example: preferences whose set values are true and false give "some unset" = true,
            // so the flag is stored as false and the screen is shown; an empty list gives false
            // and skips ahead. On error the screen is shown anyway. Results are observed on the ui
            // scheduler, where the LiveData assignments run, and each subscription is kept in
            // disposables.
            OnBoardingNavigationEvent.MarketingPreferences -> {
                // Marketing preferences are shown only while some preference is still unset
                profileRepository.getContactPreferences(fsClientId)
                    .map { it.any { preference -> !preference.preferences.set } }
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribeBy(
                        onError = {
                            Timber.e(it)
                            _navigationEvent.value =
                                UIEvent(OnBoardingNavigationEvent.MarketingPreferences)
                        },
                        onSuccess = {
                            prefsManager.setMarketingPreferencesFinished(!it)
                            if (!it) {
                                // Sent through the navigator rather than posted, so the SelectTeam
                                // branch runs its own check and may skip again.
                                navigator.sendNavigationEvent(OnBoardingNavigationEvent.SelectTeam)
                            } else {
                                _navigationEvent.value =
                                    UIEvent(OnBoardingNavigationEvent.MarketingPreferences)
                            }
                        }
                    )
                    .addTo(disposables)
            }
            // Here the stored flag follows the result directly: any selected option marks the step
            // finished and jumps to Notifications, which is passed through unchanged.
            OnBoardingNavigationEvent.SelectTeam -> {
                // Team selection is skipped when a favourite team is already selected
                profileRepository.getFavouriteTeamOptions(fsClientId)
                    .map { it.any { option -> option.selected } }
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribeBy(
                        onError = {
                            Timber.e(it)
                            _navigationEvent.value = UIEvent(OnBoardingNavigationEvent.SelectTeam)
                        },
                        onSuccess = {
                            prefsManager.setSelectTeamFinished(it)
                            if (it) {
                                navigator.sendNavigationEvent(OnBoardingNavigationEvent.Notifications)
                            } else {
                                _navigationEvent.value = UIEvent(OnBoardingNavigationEvent.SelectTeam)
                            }
                        }
                    )
                    .addTo(disposables)
            }
            OnBoardingNavigationEvent.Main -> {
                // Only this step writes the onboarding-finished flag, and it does so before the
                // Main screen is posted.
                prefsManager.setOnBoardingFinished(true)
                _navigationEvent.value = UIEvent(navigationEvent)
            }
        }
    }
}

// The getter and setter forms the steps call on the prefs' properties.
private fun PrefsManager.isSelectTeamFinished() = isSelectTeamFinished
private fun PrefsManager.isMarketingPreferencesFinished() = isMarketingPreferencesFinished
private fun PrefsManager.isSignUpFinished() = isSignUpFinished
private fun PrefsManager.setSignUpFinished(finished: Boolean) { isSignUpFinished = finished }
private fun PrefsManager.setMarketingPreferencesFinished(finished: Boolean) { isMarketingPreferencesFinished = finished }
private fun PrefsManager.setSelectTeamFinished(finished: Boolean) { isSelectTeamFinished = finished }
private fun PrefsManager.setOnBoardingFinished(finished: Boolean) { isOnBoardingFinished = finished }
