/*
 * Launches AuthActivity in Robolectric with the flow chosen by AuthActivity.getIntent and waits
 * for the fragment it makes primary. It then signs in or registers straight through FanScoreAuth's
 * repository instead of the fragment's form. Each test calls the view model's
 * marketing-preferences step and checks whether the activity moves on or finishes, and whileDown
 * puts a named backend out of reach for the calls inside it.
 */
package org.fensatro.app.features.auth

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.ui.AuthFragment
import org.fensatro.app.App
import org.fensatro.app.AppRunner
import org.fensatro.app.AppTestEnv
import org.fensatro.app.features.onboarding.marketing.MarketingPreferencesFragment
import org.fensatro.app.whileDown
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Sign-in and sign-up from the main shell, through the real App: the FanScore screen, then marketing preferences if unset. */
@RunWith(AppRunner::class)
class AuthActivityTest {

    private val app: App = ApplicationProvider.getApplicationContext()

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, and only
     * the activity is returned, not its controller.
     */
    private fun launch(intent: Intent) = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()

    /** What AuthFragment's callback does once the fan is signed in. */
    private fun AuthActivity.signedIn() = ViewModelProvider(this)[AuthViewModel::class.java].tryNavigateMarketingPreferences()

    @Test
    fun aNewFanSignsUpThenSetsMarketingPreferencesAndAKnownFanReturnsAtOnce() {
        val signUp = launch(AuthActivity.getIntent(app, AuthFragment.AuthFlow.SIGN_UP_FULL))
        assertTrue(AppTestEnv.await(10_000) { signUp.supportFragmentManager.primaryNavigationFragment is AuthFragment })
        // blockingAwait holds the test thread until the registration completes or throws, so the
        // step below runs with the new fan signed in.
        FanScoreAuth.authRepository.registerAccount("joiner@fensatro.example", "Joiner123").blockingAwait()
        signUp.signedIn()
        assertTrue(AppTestEnv.await(10_000) { signUp.supportFragmentManager.primaryNavigationFragment is MarketingPreferencesFragment })

        // Signing out here lets the second half sign in as a different, existing fan.
        FanScoreAuth.authRepository.logout()
        val signIn = launch(AuthActivity.getIntent(app, AuthFragment.AuthFlow.SIGN_IN_FULL))
        assertTrue(AppTestEnv.await(10_000) { signIn.supportFragmentManager.primaryNavigationFragment is AuthFragment })
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        signIn.signedIn()
        assertTrue(AppTestEnv.await(10_000) { signIn.isFinishing })
    }

    @Test
    fun aFailedPreferencesCheckStillEndsTheSignIn() {
        val signIn = launch(AuthActivity.getIntent(app, AuthFragment.AuthFlow.SIGN_IN_FULL))
        assertTrue(AppTestEnv.await(10_000) { signIn.supportFragmentManager.primaryNavigationFragment is AuthFragment })
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        // The fan is signed in before the outage, so only the step inside meets the unreachable
        // backend.
        whileDown("fanscore") {
            signIn.signedIn()
            assertTrue(AppTestEnv.await(10_000) { signIn.isFinishing })
        }
    }

    @Test
    fun withoutAFlowTheScreenCloses() {
        val activity = launch(Intent(app, AuthActivity::class.java))
        // With no flow extra in the intent, the activity is expected to close itself.
        assertTrue(AppTestEnv.await(5_000) { activity.isFinishing })
    }
}
