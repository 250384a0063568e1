package org.fensatro.app.features.main

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.BridgeTestEnv
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.usecase.LoadBridgeArticleBySlugUseCase
import com.cysanix.fs.FanScoreTestEnv
import com.cysanix.fs.auth.ui.AuthFragment
import com.cysanix.fs.navigator.FanScoreNavigator
import com.cysanix.fs.navigator.NavigationEvent
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.notification.core.models.DeepLink
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelTest {

    private lateinit var viewModel: MainViewModel

    @Before
    fun setUp() {
        val app: Application = ApplicationProvider.getApplicationContext()
        BridgeTestEnv.start(app)
        FanScoreTestEnv.start(app)
        val dispatchers = CoroutineDispatchers(default = Dispatchers.Main)
        viewModel = MainViewModel(
            Navigator(dispatchers),
            FanScoreNavigator.navigator,
            FanScoreProfile.profileRepository,
            LoadBridgeArticleBySlugUseCase(ICBridge.bridgeRepository, CoroutineDispatchers()),
            Schedulers.trampoline(),
            Schedulers.trampoline(),
            "FENSATRO",
            dispatchers
        )
    }

    @After
    fun tearDown() = FanScoreTestEnv.stop()

    private fun shown(): MainNavigationEvent? {
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.navigationEvent.value?.peekContent()
    }

    @Test
    fun theLaunchLinkOrUrlPicksTheFirstScreenAndHomeIsTheFallback() {
        viewModel.initialNavigation(DeepLink.AppDeepLink("deeplink-pro14://matches/7", "matches", "7"), null)
        assertEquals(MainNavigationEvent.Match(matchId = 7), shown())
        viewModel.initialNavigation(null, "https://www.fensatro.org/tickets")
        assertEquals(MainNavigationEvent.WebEvent("https://www.fensatro.org/tickets"), shown())
        viewModel.initialNavigation(DeepLink.AppDeepLink("deeplink-pro14://shop", "shop", null), "https://www.fensatro.org/tickets")
        assertEquals(MainNavigationEvent.Home, shown())
    }

    @Test
    fun aWebArticleLinkOpensTheArticleItsSlugNames() {
        viewModel.handleArticleSlug("season-opener", BridgeTestEnv.CLIENT_ID)
        var event: MainNavigationEvent? = null
        repeat(300) {
            if (event !is MainNavigationEvent.Article) { Thread.sleep(50); event = shown() }
        }
        assertEquals(MainNavigationEvent.Article(SEASON_OPENER_ID), event)
    }

    @Test
    fun fanScoreSignInAndSignUpRequestsOpenTheAuthScreen() {
        FanScoreNavigator.navigator.sendNavigationEvent(NavigationEvent.SIGN_IN)
        assertEquals(MainNavigationEvent.Auth(AuthFragment.AuthFlow.SIGN_IN_FULL), shown())
        FanScoreNavigator.navigator.sendNavigationEvent(NavigationEvent.SIGN_UP)
        assertEquals(MainNavigationEvent.Auth(AuthFragment.AuthFlow.SIGN_UP_FULL), shown())
    }

    private companion object {
        const val SEASON_OPENER_ID = "a-opener"
    }
}
