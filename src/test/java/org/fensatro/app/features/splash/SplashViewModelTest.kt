package org.fensatro.app.features.splash

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.auth.ICAuth
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.fs.FanScoreTestEnv
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.notification.core.models.DeepLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.fensatro.app.data.SharedPrefsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashViewModelTest {

    private lateinit var prefs: SharedPrefsManager
    private val link = DeepLink.AppDeepLink("deeplink-pro14://play", "play", null)

    @Before
    fun setUp() {
        val app: Application = ApplicationProvider.getApplicationContext()
        FanScoreTestEnv.start(app)
        ICAuth.init(app, linkedMapOf(ICAuthProvider.FANSCORE to emptyList()))
        prefs = SharedPrefsManager(app.getSharedPreferences("splash-test", Context.MODE_PRIVATE))
    }

    @After
    fun tearDown() = FanScoreTestEnv.stop()

    private fun route(): SplashViewModel.Event? {
        val viewModel = SplashViewModel(prefs, CoroutineDispatchers())
        var event: SplashViewModel.Event? = null
        val job = viewModel.events.onEach { event = it }.launchIn(CoroutineScope(Dispatchers.Main))
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.checkHasFinishedOnboarding(link, "https://www.fensatro.org/tickets")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        job.cancel()
        return event
    }

    @Test
    fun firstRunGoesToOnboardingAndOnceFinishedToMainWithTheLinkAndUrl() {
        assertEquals(SplashViewModel.Event.OnBoardingEvent(link, "https://www.fensatro.org/tickets"), route())
        prefs.isOnBoardingFinished = true
        assertEquals(SplashViewModel.Event.MainEvent(link, "https://www.fensatro.org/tickets"), route())
    }

    @Test
    fun aRefreshTokenExpiringWithinADaySignsTheFanOut() {
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        route()
        assertEquals(true, FanScoreAuth.authRepository.userIsSignedIn().value)

        val stored = FanScoreAuth.tokenStorage.getStoredToken()!!
        FanScoreAuth.tokenStorage.storeToken(stored.copy(refreshToken = FanScoreTestEnv.jwt("1", 3600, "ROLE_USER")))
        route()
        assertNull(FanScoreAuth.tokenStorage.getStoredToken())
    }
}
