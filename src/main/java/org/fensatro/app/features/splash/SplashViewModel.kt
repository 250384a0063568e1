/*
 * Picks the start route, main screen or onboarding, and hands it to the activity as a one-shot
 * event carrying the caller's deep link and URL. Each check first logs out when the refresh token
 * expires soon, then waits SPLASH_EXTRA_DELAY_MS, reads the onboarding flag and emits.
 */
package org.fensatro.app.features.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.auth.ICAuth
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.notification.core.models.DeepLink
import javax.inject.Inject
import timber.log.Timber
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.fensatro.app.data.PrefsManager

class SplashViewModel @Inject constructor(
    private val prefsManager: PrefsManager,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    sealed interface Event {
        data class MainEvent(val deepLink: DeepLink?, val url: String?) : Event
        data class OnBoardingEvent(val deepLink: DeepLink?, val url: String?) : Event
    }

    /**
     * Default shared flow with no replay or extra buffer: emit suspends until each current
     * collector takes the event, and with no collector the event is dropped.
     */
    private val _events = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = _events.asSharedFlow()

    fun checkHasFinishedOnboarding(deepLink: DeepLink?, url: String?) {
        viewModelScope.launch(dispatchers.main) {
            handleTokenExpiration()
            delay(SPLASH_EXTRA_DELAY_MS)
            val event = if (prefsManager.isOnBoardingFinished()) {
                Event.MainEvent(deepLink, url)
            } else {
                Event.OnBoardingEvent(deepLink, url)
            }
            _events.emit(event)
        }
    }

    private fun handleTokenExpiration() {
        // Runs on the main dispatcher before the delay, so both logouts are started before the
        // route is emitted.
        if (FanScoreAuth.authRepository.refreshTokenExpiresSoon()) {
            FanScoreAuth.authRepository.logout()
            // The Completable is cold: subscribing is what runs the ICAuth logout.
            ICAuth.logout().subscribe({}, Timber::e)
        }
    }

    companion object {
        private const val SPLASH_EXTRA_DELAY_MS = 100L
    }
}

// The getter form the route is picked with.
private fun org.fensatro.app.data.PrefsManager.isOnBoardingFinished() = isOnBoardingFinished
