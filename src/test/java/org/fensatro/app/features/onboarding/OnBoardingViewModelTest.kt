package org.fensatro.app.features.onboarding

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.fs.FanScoreTestEnv
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.profile.FanScoreProfile
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import org.fensatro.app.data.SharedPrefsManager
import org.fensatro.app.utils.Navigator
import org.fensatro.app.utils.OnBoardingNavigationEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingViewModelTest {

    private lateinit var prefs: SharedPrefsManager

    @Before
    fun setUp() {
        val app: Application = ApplicationProvider.getApplicationContext()
        FanScoreTestEnv.start(app)
        prefs = SharedPrefsManager(app.getSharedPreferences("onboarding-test", Context.MODE_PRIVATE))
    }

    @After
    fun tearDown() = FanScoreTestEnv.stop()

    private fun viewModel() = OnBoardingViewModel(
        Navigator(CoroutineDispatchers(default = Dispatchers.Main)),
        FanScoreProfile.profileRepository,
        prefs,
        Schedulers.trampoline(),
        Schedulers.trampoline(),
        "FENSATRO"
    )

    private fun OnBoardingViewModel.step(): OnBoardingNavigationEvent? {
        shadowOf(Looper.getMainLooper()).idle()
        return navigationEvent.value?.peekContent()
    }

    @Test
    fun aLaunchResumesAtTheFurthestStepNotDone() {
        assertEquals(OnBoardingNavigationEvent.Welcome, viewModel().step())
        prefs.isSignUpFinished = true
        assertEquals(OnBoardingNavigationEvent.MarketingPreferences, viewModel().step())
        prefs.isMarketingPreferencesFinished = true
        assertEquals(OnBoardingNavigationEvent.SelectTeam, viewModel().step())
        prefs.isSelectTeamFinished = true
        assertEquals(OnBoardingNavigationEvent.Main, viewModel().step())
        assertTrue(prefs.isOnBoardingFinished)
    }

    @Test
    fun aFanWhoHasATeamSkipsTheTeamChoice() {
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        val viewModel = viewModel()
        viewModel.step()

        viewModel.finishMarketingPreferences()

        assertEquals(OnBoardingNavigationEvent.Notifications, viewModel.step())
        assertTrue(prefs.isMarketingPreferencesFinished)
        assertTrue(prefs.isSelectTeamFinished)
    }

    @Test
    fun aNewFanIsAskedToChooseATeam() {
        FanScoreAuth.authRepository.registerAccount("joiner@fensatro.example", "Joiner123").blockingAwait()
        val viewModel = viewModel()
        viewModel.step()

        viewModel.finishMarketingPreferences()

        assertEquals(OnBoardingNavigationEvent.SelectTeam, viewModel.step())
        assertFalse(prefs.isSelectTeamFinished)
    }
}
