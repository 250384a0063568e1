/*
 * Hosts SettingsFragment and walks the pages of its home pager (profile, prizes, rules and
 * support), plus the email and password change screens. launch builds the fragment with
 * newInstance(true) inside a FragmentHost. home() returns whatever currently fills
 * R.id.settings_fragment, and tab() pages its ViewPager and finds the page by tag. Navigation is
 * observed two ways: FanScoreNavigator events subscribed before launch, and fragment results
 * posted to the activity under NAVIGATION_REQUEST_KEY. Signed-in tests log in before launch so the
 * profile tab shows the edit form instead of the sign-in prompt.
 */
package com.cysanix.fs.settings

import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.cysanix.fs.FanScoreTestEnv
import com.cysanix.fs.FragmentHost
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.ui.databinding.FragmentEditEmailBinding
import com.cysanix.fs.auth.ui.databinding.FragmentEditPasswordBinding
import com.cysanix.fs.auth.ui.databinding.FragmentEditProfileBinding
import com.cysanix.fs.auth.ui.editprofile.EditProfileFragment
import com.cysanix.fs.navigator.FanScoreNavigator
import com.cysanix.fs.navigator.NavigationEvent
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.fs.settings.ui.R
import com.cysanix.fs.settings.ui.SettingsFragment
import com.cysanix.fs.settings.ui.common.SettingsNavigationEvent
import com.cysanix.fs.settings.ui.databinding.FragmentFanscorePrizesBinding
import com.cysanix.fs.settings.ui.databinding.FragmentSettingsHomeBinding
import com.cysanix.fs.settings.ui.databinding.FragmentSettingsSignInPromptBinding
import com.cysanix.fs.settings.ui.databinding.FragmentSettingsSupportBinding
import com.cysanix.fs.settings.ui.prizes.FanScorePrizesFragment
import com.cysanix.fs.settings.ui.rules.FanScoreRulesFragment
import com.cysanix.fs.settings.ui.signinprompt.SettingsSignInPromptFragment
import com.cysanix.fs.settings.ui.support.SettingsSupportFragment
import org.fensatro.app.MainHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsFragmentTest {

    private lateinit var host: FragmentHost
    private lateinit var settings: SettingsFragment

    @Before
    fun setUp() = FanScoreTestEnv.start(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = FanScoreTestEnv.stop()

    private fun launch() {
        settings = SettingsFragment.newInstance(true)
        host = FragmentHost(settings)
    }

    /**
     * The !! makes a missing settings child fail here, not at a later call.
     */
    private fun home(): Fragment = settings.childFragmentManager.findFragmentById(R.id.settings_fragment)!!

    /** Shows the tab at [position] and returns its page. */
    private fun tab(position: Int): Fragment {
        FragmentSettingsHomeBinding.bind(home().requireView()).viewPager.setCurrentItem(position, false)
        host.idle()
        // Idling first lets the page be created. Pages are found by the tag "f" followed by the
        // position, so this relies on the pager adapter's tagging.
        return home().childFragmentManager.findFragmentByTag("f$position")!!
    }

    @Test
    fun signedOutProfileTabPromptsToSignInOrUp() {
        // Subscribing before launch captures every navigation event the screen emits, in order.
        val events = FanScoreNavigator.navigator.onNavigationEvent().test()
        launch()

        assertTrue(MainHost.texts(host.activity.window.decorView).containsAll(listOf("Profile", "Prizes", "Rules", "Support")))
        val prompt = tab(0)
        assertTrue(prompt is SettingsSignInPromptFragment)
        val binding = FragmentSettingsSignInPromptBinding.bind(prompt.requireView())
        assertTrue(binding.clubLogo.drawable != null)
        host.click(binding.signInButton)
        host.click(binding.signUpButton)

        // Sign in and sign up each post one event, in click order.
        events.assertValues(NavigationEvent.SIGN_IN, NavigationEvent.SIGN_UP)
    }

    @Test
    fun signedInProfileTabEditsTheProfileAndSignsOut() {
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        val events = FanScoreNavigator.navigator.onNavigationEvent().test()
        launch()

        val page = tab(0)
        assertTrue(page is EditProfileFragment)
        val profile = FragmentEditProfileBinding.bind(page.requireView())
        assertEquals("Sam", profile.profileForm.profileFirstName.text.toString())
        // The stored birth date 1990-03-05 is shown as two-digit day, full month name and year.
        assertEquals("05 March 1990", profile.profileDob.text.toString())
        // Clearing the first name raises the required-field error. Typing a name again before
        // confirming lets the update through.
        host.type(profile.profileForm.profileFirstName, "")
        assertEquals("Please enter your first name", profile.profileForm.profileFirstNameLayout.error)
        host.type(profile.profileForm.profileFirstName, "Samuel")
        host.click(profile.confirmButton)

        assertTrue(host.shows("Your profile has been updated"))
        // Only the first name was edited, so the birth date and region must come back unchanged.
        assertEquals("Samuel", FanScoreProfile.profileRepository.getUser().blockingGet().firstName)
        assertEquals("1990-03-05T00:00:00.000Z", FanScoreProfile.profileRepository.getUser().blockingGet().dob)
        assertEquals("Westshire", FanScoreProfile.profileRepository.getUser().blockingGet().region)

        host.click(profile.profileEmail)
        host.click(profile.profilePassword)
        host.click(profile.signOutButton)
        // The events come in click order: the email and password rows post EDIT_EMAIL and
        // EDIT_PASSWORD, and sign-out posts LOGOUT then HOME.
        assertEquals(false, FanScoreAuth.authRepository.userIsSignedIn().value)
        events.assertValues(NavigationEvent.EDIT_EMAIL, NavigationEvent.EDIT_PASSWORD, NavigationEvent.LOGOUT, NavigationEvent.HOME)
    }

    @Test
    fun aNewBirthDateIsSaved() {
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        launch()
        val profile = FragmentEditProfileBinding.bind(tab(0).requireView())

        // Tapping the date opens a DatePickerDialog, taken as the latest dialog. Its month is
        // 0-based, so updateDate(1991, 5, 20) picks 20 June 1991, which is stored as 1991-06-20.
        host.click(profile.profileDob)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1991, 5, 20); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Idling after the positive button lets the chosen date reach the form before confirming.
        host.idle()
        host.click(profile.confirmButton)

        assertEquals("1991-06-20T00:00:00.000Z", FanScoreProfile.profileRepository.getUser().blockingGet().dob)
    }

    @Test
    fun prizesAndRulesComeFromTheContentServer() {
        launch()

        val prizes = tab(1)
        assertTrue(prizes is FanScorePrizesFragment)
        val container = FragmentFanscorePrizesBinding.bind(prizes.requireView()).fanscorePrizesContainer
        assertTrue(container.getChildAt(0) is ImageView)
        // Until the image comes, the prize shows its placeholder at its size.
        container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        assertTrue(container.getChildAt(0).measuredHeight > 0)

        assertTrue(tab(2) is FanScoreRulesFragment)
        // The rules page's heading and text are found among all texts in the window.
        assertTrue(MainHost.texts(host.activity.window.decorView).containsAll(listOf("How to play", "Predict the result of each match before kick-off.")))
    }

    @Test
    fun supportRowsOpenTermsMailAndPostNavigationRequests() {
        launch()
        val support = tab(3)
        assertTrue(support is SettingsSupportFragment)
        val binding = FragmentSettingsSupportBinding.bind(support.requireView())
        var requested: Any? = null
        // Support rows post navigation requests as fragment results on the activity's manager,
        // with the event stored under NAVIGATION_DATA_KEY.
        host.activity.supportFragmentManager.setFragmentResultListener("NAVIGATION_REQUEST_KEY", host.activity) { _, bundle ->
            requested = bundle.getSerializable("NAVIGATION_DATA_KEY")
        }

        host.click(binding.supportTerms)
        // Robolectric queues started activities in order, so each nextStartedActivity takes the
        // intent from the click just before it.
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val web = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://www.fanscore.example/privacy", web.dataString)

        host.click(binding.supportContact)
        val mail = app.nextStartedActivity
        // Contact starts a chooser that wraps a mail intent addressed to the support address.
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        val sendTo = mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("support@mail.example"), sendTo.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        host.click(binding.supportDeleteAccount)
        assertEquals(SettingsNavigationEvent.DELETE_ACCOUNT, requested)
    }

    @Test
    fun emailAndPasswordChangeScreensCheckInputAndTheServerAnswer() {
        FanScoreAuth.authRepository.login("new@fensatro.example", "Password2").blockingAwait()
        launch()

        // The email screen replaces the home page in R.id.settings_fragment, so home() now returns
        // it.
        settings.showEditEmailScreen()
        host.idle()
        val email = FragmentEditEmailBinding.bind(home().requireView())
        // A malformed address fails local validation. The wrong password then reaches the server,
        // and the refusal appears as text in the window.
        host.type(email.editEmailEmail, "not-an-email")
        assertEquals("Please enter a valid email address", email.editEmailEmailLayout.error)
        host.type(email.editEmailEmail, "renamed@fensatro.example")
        host.type(email.editEmailPassword, "WrongPass1")
        host.click(email.editEmailButton)
        assertTrue("Your email address could not be changed. Please check your password." in MainHost.texts(host.activity.window.decorView))
        // With the right password the change goes through. It is proven only by the final login.
        host.type(email.editEmailPassword, "Password2")
        host.click(email.editEmailButton)

        settings.showEditPasswordScreen()
        host.idle()
        val password = FragmentEditPasswordBinding.bind(home().requireView())
        host.type(password.editPasswordOldPassword, "Password2")
        // A five-letter password is below the 8-character minimum.
        host.type(password.editPasswordNewPassword, "short")
        assertEquals("Your password must be at least 8 characters long", password.editPasswordNewPasswordLayout.error)
        host.type(password.editPasswordNewPassword, "Renamed2024")
        host.click(password.editPasswordButton)

        // Logging in with the new address and new password proves that both changes were saved.
        FanScoreAuth.authRepository.logout()
        FanScoreAuth.authRepository.login("renamed@fensatro.example", "Renamed2024").test().assertComplete()
    }
}
