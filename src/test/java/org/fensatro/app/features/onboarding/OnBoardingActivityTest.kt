/*
 * Drives OnBoardingActivity through Robolectric and tells which step is on screen from the
 * fragment manager's primary navigation fragment. The prefs object opens the same preferences file
 * the flow writes to, so flags set between launches decide where the next launch starts, and flags
 * read afterwards show what a step recorded. Sign-in state comes from the FanScore auth
 * repository, and whileDown takes one backend away for the tests that must cope with a failing
 * step.
 */
package org.fensatro.app.features.onboarding

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.ui.AuthFragment
import org.fensatro.app.App
import org.fensatro.app.AppRunner
import org.fensatro.app.AppTestEnv
import org.fensatro.app.R
import org.fensatro.app.data.SharedPrefsManager
import org.fensatro.app.features.main.MainActivity
import org.fensatro.app.features.onboarding.location.LocationPromptFragment
import org.fensatro.app.features.onboarding.marketing.MarketingPreferencesFragment
import org.fensatro.app.features.onboarding.notification.NotificationsFragment
import org.fensatro.app.features.onboarding.team.SelectTeamFragment
import org.fensatro.app.features.onboarding.welcome.WelcomeFragment
import org.fensatro.app.whileDown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

/** The onboarding flow through the real App and its Hilt component. */
@RunWith(AppRunner::class)
class OnBoardingActivityTest {

    private val app: App = ApplicationProvider.getApplicationContext()
    /**
     * The file is named after the app's name string and opened in private mode;
     * isOnBoardingFinished and isSelectTeamFinished are later read from here to check what the
     * flow stored.
     */
    private val prefs = SharedPrefsManager(app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE))

    /**
     * setup() takes the activity to resumed, so the first step is already under way when this
     * returns; the last argument comes back as the url extra on the MainActivity intent at the end
     * of the first test.
     */
    private fun launch() = Robolectric.buildActivity(OnBoardingActivity::class.java,
        OnBoardingActivity.getIntent(app, null, "https://www.fensatro.org/tickets")).setup().get()

    /**
     * A step counts as shown only once its fragment is the primary navigation fragment, so a
     * fragment that is only added does not yet pass.
     */
    private fun OnBoardingActivity.shows(type: KClass<out Fragment>): Boolean =
        AppTestEnv.await(10_000) { type.isInstance(supportFragmentManager.primaryNavigationFragment) }

    @Test
    fun welcomeThenSignInAndBackThenSkipThroughThePromptsToMain() {
        val activity = launch()
        assertTrue(activity.shows(WelcomeFragment::class))
        val pager = activity.findViewById<ViewPager2>(R.id.welcomePager)
        // There is one pager page for each entry of the welcome_pages string array.
        assertEquals(app.resources.getStringArray(R.array.welcome_pages).size, pager.adapter!!.itemCount)
        // The pages get room on the screen.
        assertTrue(pager.height > 0)

        activity.findViewById<android.view.View>(R.id.welcomeSignInButton).performClick()
        assertTrue(activity.shows(AuthFragment::class))
        // This is the activity's own back button, not system back, returning from sign-in to the
        // welcome page.
        activity.findViewById<android.view.View>(R.id.onBoardingBackButton).performClick()
        assertTrue(activity.shows(WelcomeFragment::class))

        // The same skip view serves every prompt, so it is looked up once and clicked at each
        // step: notifications, then location, then the end of the flow.
        val skip = activity.findViewById<android.view.View>(R.id.onBoardingSkipButton)
        skip.performClick()
        assertTrue(activity.shows(NotificationsFragment::class))
        // The page's image, from the stand-in.
        assertTrue(AppTestEnv.await(10_000) { activity.findViewById<android.widget.ImageView>(R.id.notificationImage).drawable is android.graphics.drawable.BitmapDrawable })
        skip.performClick()
        assertTrue(activity.shows(LocationPromptFragment::class))
        skip.performClick()
        // The finish is only waited for here; the intent the shadow recorded then shows where the
        // flow went.
        AppTestEnv.await(5_000) { activity.isFinishing }
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("https://www.fensatro.org/tickets", main.getStringExtra("url"))
        // This is the flag the splash test sets to send a later launch straight to MainActivity.
        assertTrue(prefs.isOnBoardingFinished)
    }

    @Test
    fun signInAgainWhileTheBackButtonFadesOutKeepsItShown() {
        val activity = launch()
        assertTrue(activity.shows(WelcomeFragment::class))
        activity.findViewById<android.view.View>(R.id.welcomeSignInButton).performClick()
        assertTrue(activity.shows(AuthFragment::class))
        val back = activity.findViewById<android.view.View>(R.id.onBoardingBackButton)
        // Back starts the button's fade-out; the sign-in tap right after must cancel it rather
        // than let it end hidden.
        back.performClick()
        // Straight back to the sign-in, while the back button is still fading out.
        activity.findViewById<android.view.View>(R.id.welcomeSignInButton).performClick()
        assertTrue(activity.shows(AuthFragment::class))
        // Moves the main looper's clock on by one second so any running fade has ended before
        // isShown is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(back.isShown)
    }

    @Test
    fun registerOpensTheFanScoreSignUpAndStepsDoneAreSkippedOnTheNextLaunch() {
        val activity = launch()
        assertTrue(activity.shows(WelcomeFragment::class))
        activity.findViewById<android.view.View>(R.id.welcomeRegisterButton).performClick()
        assertTrue(activity.shows(AuthFragment::class))

        // With sign-up and marketing preferences marked done, the next launch skips both and opens
        // at the team choice.
        prefs.isSignUpFinished = true
        prefs.isMarketingPreferencesFinished = true
        val next = launch()
        assertTrue(next.shows(SelectTeamFragment::class))
        // Back from the team choice moves on to the location prompt.
        next.onBackPressed()
        assertTrue(next.shows(LocationPromptFragment::class))
    }

    @Test
    fun aFanWhoHasATeamGoesFromTheMarketingPreferencesPastTheTeamChoiceToNotifications() {
        // This account already has a favourite team, so Next on the marketing step goes past the
        // team choice.
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        prefs.isSignUpFinished = true
        val activity = launch()
        assertTrue(activity.shows(MarketingPreferencesFragment::class))
        activity.findViewById<android.view.View>(R.id.nextButton).performClick()
        assertTrue(activity.shows(NotificationsFragment::class))
        // The skipped team step is still recorded as finished, so a later launch does not return
        // to it.
        assertTrue(prefs.isSelectTeamFinished)
    }

    @Test
    fun whenTheTeamOptionsFailToLoadNextStillLeadsFromTheMarketingPreferencesToTheTeamChoice() {
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        prefs.isSignUpFinished = true
        val activity = launch()
        assertTrue(activity.shows(MarketingPreferencesFragment::class))
        // With FanScore down, the team options cannot load, yet Next must still reach the team
        // choice rather than leave the fan on the marketing step.
        whileDown("fanscore") {
            activity.findViewById<android.view.View>(R.id.nextButton).performClick()
            assertTrue(activity.shows(SelectTeamFragment::class))
        }
    }

    @Test
    fun aNewFanPicksATeamFromTheStandInsListAndMovesOnToNotifications() {
        // A freshly registered account has no team yet, so the flow stops at the team choice.
        FanScoreAuth.authRepository.registerAccount("picker@fensatro.example", "Picker123").blockingAwait()
        prefs.isSignUpFinished = true
        prefs.isMarketingPreferencesFinished = true
        val activity = launch()
        assertTrue(activity.shows(SelectTeamFragment::class))
        val teams = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppTestEnv.await(10_000) { teams.childCount > 0 })
        val pick = activity.findViewById<Button>(R.id.selectTeamButton)
        // The button shows its default label before any team is picked.
        assertEquals(app.getString(R.string.select_team_button), pick.text)
        teams.getChildAt(0).performClick()
        // The button is enabled only after a row has been tapped, so the wait covers the selection
        // reaching it.
        assertTrue(AppTestEnv.await(5_000) { pick.isEnabled })
        pick.performClick()
        assertTrue(activity.shows(NotificationsFragment::class))
    }
}
