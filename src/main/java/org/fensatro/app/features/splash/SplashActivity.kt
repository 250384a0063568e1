/*
 * Keeps the system splash screen up until the view model reports where to go, then starts the main
 * or onboarding screen with the deep link and URL taken from the launching intent and closes
 * itself. Each intent, the first in onCreate or a later one in onNewIntent, cancels any earlier
 * collection, subscribes to the view model's events and only then starts a fresh check. An event
 * that comes while the activity is below STARTED is parked and replayed in onResume. The pre-draw
 * listener reads the flag the collector sets, so no frame is drawn before the first event.
 */
package org.fensatro.app.features.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.cysanix.notification.core.models.DeepLink
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.fensatro.app.features.main.MainActivity
import org.fensatro.app.features.onboarding.OnBoardingActivity

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private val viewModel: SplashViewModel by viewModels()
    private var eventsJob: Job? = null
    private var hasReceivedEvent = false
    private var pendingEvent: SplashViewModel.Event? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        keepSplashScreenVisible()
        handleDeeplink(intent)
    }

    override fun onResume() {
        super.onResume()
        pendingEvent?.let { event ->
            pendingEvent = null
            handleNavigation(event)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stops an event from the earlier check from navigating with the old intent's deep link
        // and URL.
        eventsJob?.cancel()
        pendingEvent = null
        handleDeeplink(intent)
    }

    private fun handleDeeplink(intent: Intent?) {
        observeEvents(
            intent?.let { DeepLink.fromIntent(it) },
            intent?.getStringExtra(URL_KEY),
        )
    }

    private fun observeEvents(deepLink: DeepLink?, url: String?) {
        // Subscribed before the check starts because the shared flow keeps no replay, so an event
        // emitted with no collector is lost. An event that arrives while the lifecycle is below
        // STARTED is held until onResume, which follows any new intent.
        eventsJob = viewModel.events
            .onEach { event ->
                hasReceivedEvent = true
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    handleNavigation(event)
                } else {
                    pendingEvent = event
                }
            }
            .launchIn(lifecycleScope)

        viewModel.checkHasFinishedOnboarding(deepLink, url)
    }

    private fun handleNavigation(event: SplashViewModel.Event) {
        val intent = when (event) {
            is SplashViewModel.Event.MainEvent -> MainActivity.getIntent(this, event.deepLink, event.url)
            is SplashViewModel.Event.OnBoardingEvent -> OnBoardingActivity.getIntent(this, event.deepLink, event.url)
        }

        startActivity(intent)
        finish()
    }

    private fun keepSplashScreenVisible() {
        val content = findViewById<View>(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                // Returning false skips each frame, which keeps the splash visible; after the
                // first event the listener removes itself and lets drawing go on.
                override fun onPreDraw() = if (hasReceivedEvent) {
                    content.viewTreeObserver.removeOnPreDrawListener(this)
                    true
                } else {
                    false
                }
            },
        )
    }

    companion object {
        private const val URL_KEY = "url"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
         */
        fun getStartIntent(context: Context, url: String?) =
            Intent(context, SplashActivity::class.java)
                .putExtra(URL_KEY, url)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
