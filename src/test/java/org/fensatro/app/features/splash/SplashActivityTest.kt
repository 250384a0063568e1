/*
 * Starts SplashActivity through Robolectric and reads the intent it fires from the activity's
 * shadow. launch waits up to five seconds for that intent and checks that the splash finished
 * itself. The route depends on the onboarding flag in the preferences file the app writes, and the
 * session check depends on the token held by FanScore's token storage.
 */
package org.fensatro.app.features.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.cysanix.fs.FanScoreTestEnv
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.notification.core.models.DeepLink
import org.fensatro.app.App
import org.fensatro.app.AppRunner
import org.fensatro.app.AppTestEnv
import org.fensatro.app.R
import org.fensatro.app.data.SharedPrefsManager
import org.fensatro.app.features.main.MainActivity
import org.fensatro.app.features.onboarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The launcher through the real App: the manifest's launcher, its routing and the FanScore session check. */
@RunWith(AppRunner::class)
class SplashActivityTest {

    private val app: App = ApplicationProvider.getApplicationContext()
    private val prefs = SharedPrefsManager(app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE))

    /** Launches the launcher activity with [intent] and returns the activity it starts. */
    private fun launch(intent: Intent): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        var next: Intent? = null
        // The intent is kept when it appears, since the shadow hands out each started intent only
        // once.
        AppTestEnv.await(5_000) { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(true, splash.isFinishing)
        return next ?: error("the splash started nothing")
    }

    @Test
    fun theLauncherSendsAFirstRunToOnboardingAndLaterToMainWithTheLinkAndUrl() {
        // Reusing the package manager's launcher component sends the test intent exactly where a
        // home-screen tap would go.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("deeplink-pro14://matches/9001"))
            .setComponent(launcher.component).putExtra("url", "https://www.fensatro.org/tickets")

        val first = launch(intent)
        assertEquals(OnBoardingActivity::class.java.name, first.component!!.className)
        // On a first run the deep link is passed on exactly as DeepLink.fromIntent parses it from
        // the incoming intent.
        assertEquals(DeepLink.fromIntent(intent), first.getParcelableExtra<DeepLink>("DEEP_LINK_KEY"))
        assertEquals("https://www.fensatro.org/tickets", first.getStringExtra("url"))

        prefs.isOnBoardingFinished = true
        val later = launch(intent)
        assertEquals(MainActivity::class.java.name, later.component!!.className)
        assertEquals(DeepLink.AppDeepLink("deeplink-pro14://matches/9001", "matches", "9001"),
            later.getParcelableExtra<DeepLink>("DEEP_LINK_KEY"))
        assertEquals("https://www.fensatro.org/tickets", later.getStringExtra("url"))
    }

    @Test
    fun aFanScoreSessionWhoseRefreshTokenExpiresSoonIsSignedOutAtLaunch() {
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        launch(Intent(app, SplashActivity::class.java))
        // A freshly logged-in session survives the check at launch.
        assertNotNull(FanScoreAuth.tokenStorage.getStoredToken())

        val stored = FanScoreAuth.tokenStorage.getStoredToken()!!
        // Only the refresh token is replaced, with one from the test helper, so the sign-out can
        // follow from that token alone.
        FanScoreAuth.tokenStorage.storeToken(stored.copy(refreshToken = FanScoreTestEnv.jwt("1", 3600, "ROLE_USER")))
        launch(Intent(app, SplashActivity::class.java))
        assertNull(FanScoreAuth.tokenStorage.getStoredToken())
    }

    @Test
    fun aLaunchSentToTheBackgroundDuringTheCheckStillRoutesOnReturn() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()
        // The splash is stopped before its check can route; the await's condition is never true,
        // so it only lets half a second pass.
        splash.pause().stop()
        AppTestEnv.await(500) { false }
        assertNull(shadowOf(splash.get()).nextStartedActivity)

        splash.restart().resume()
        // The intent is read right after resume without waiting, so the routing has to fire as the
        // activity returns.
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(splash.get()).nextStartedActivity?.component?.className)
    }
}
