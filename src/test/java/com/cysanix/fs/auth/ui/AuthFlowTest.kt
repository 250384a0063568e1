/*
 * Drives the AuthFragment screens in a Robolectric activity: sign-in, short and full sign-up,
 * profile creation, marketing opt-ins and the forgotten-password page. Each test calls launch,
 * which hosts a new AuthFragment in a FragmentHost and sets completed from the flow's completion
 * callback. screen() returns the child fragment currently in the auth_fragment container, and the
 * view bindings are taken from that fragment's view. The container changes as the flow moves on,
 * so bindings are made again after each step. Input goes through FragmentHost.type, which fires
 * the focus-loss listener so validation messages show. Results are checked both in the shown texts
 * and through the profile and auth repositories.
 */
package com.cysanix.fs.auth.ui

import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.cysanix.fs.FanScoreTestEnv
import com.cysanix.fs.FragmentHost
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.ui.createprofile.CreateProfileAddressFragment
import com.cysanix.fs.auth.ui.createprofile.CreateProfileFragment
import com.cysanix.fs.auth.ui.databinding.FragmentCreateProfileAddressBinding
import com.cysanix.fs.auth.ui.databinding.FragmentCreateProfileBinding
import com.cysanix.fs.auth.ui.databinding.FragmentFanscoreForgotPasswordBinding
import com.cysanix.fs.auth.ui.databinding.FragmentFanscoreOptInBinding
import com.cysanix.fs.auth.ui.databinding.FragmentRegisterAccountBinding
import com.cysanix.fs.auth.ui.databinding.FragmentSignInBinding
import com.cysanix.fs.auth.ui.databinding.LayoutAddressFormBinding
import com.cysanix.fs.auth.ui.forgotpassword.ForgotPasswordFragment
import com.cysanix.fs.auth.ui.forgotpassword.ForgotPasswordSuccessFragment
import com.cysanix.fs.auth.ui.optin.FanScoreOptInFragment
import com.cysanix.fs.auth.ui.reigsteraccount.RegisterAccountFragment
import com.cysanix.fs.auth.ui.signin.SignInFragment
import com.cysanix.fs.profile.FanScoreProfile
import org.fensatro.app.MainHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthFlowTest {

    /**
     * Both lateinits are set only by launch, so a test must call launch before it uses host or
     * screen().
     */
    private lateinit var host: FragmentHost
    private lateinit var auth: AuthFragment
    /**
     * Only the completion callback given to newInstance sets this; JUnit creates a new test
     * instance for each method, so it starts false.
     */
    private var completed = false

    @Before
    fun setUp() = FanScoreTestEnv.start(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = FanScoreTestEnv.stop()

    private fun launch(flow: AuthFragment.AuthFlow) {
        auth = AuthFragment.newInstance(flow, { completed = true })
        host = FragmentHost(auth)
    }

    /**
     * The !! fails the test if the container holds no fragment.
     */
    private fun screen(): Fragment = auth.childFragmentManager.findFragmentById(R.id.auth_fragment)!!

    @Test
    fun signInShowsValidationMessagesAndTheServerError() {
        launch(AuthFragment.AuthFlow.SIGN_IN_SHORT)
        val signIn = FragmentSignInBinding.bind(screen().requireView())
        assertEquals("Sign in", signIn.pageTitle.text.toString())

        host.type(signIn.fanscoreSignInEmail, "not-an-email")
        // Leaving the field empty triggers the required-password message.
        host.type(signIn.fanscoreSignInPassword, "")
        assertEquals("Please enter a valid email address", signIn.signInEmailLayout.error)
        assertEquals("Please enter your password", signIn.signInPasswordLayout.error)
        // The button stays disabled while any field is invalid.
        assertFalse(signIn.fanscoreSignInButton.isEnabled)

        host.type(signIn.fanscoreSignInEmail, "fan@fensatro.example")
        host.type(signIn.fanscoreSignInPassword, "WrongPass1")
        // Both fields pass the format checks, so the button enables; only the server can reject
        // this password.
        assertTrue(signIn.fanscoreSignInButton.isEnabled)
        host.click(signIn.fanscoreSignInButton)

        // shows waits for the server's error text, because the reply is handled on another thread.
        assertTrue(host.shows("Incorrect email or password."))
        assertFalse(completed)
    }

    @Test
    fun signInCompletesTheFlow() {
        launch(AuthFragment.AuthFlow.SIGN_IN_SHORT)
        val signIn = FragmentSignInBinding.bind(screen().requireView())

        host.type(signIn.fanscoreSignInEmail, "fan@fensatro.example")
        host.type(signIn.fanscoreSignInPassword, "Password1")
        host.click(signIn.fanscoreSignInButton)

        // Here completed and the sign-in state are checked right after the click, with no wait.
        assertTrue(completed)
        assertEquals(true, FanScoreAuth.authRepository.userIsSignedIn().value)
    }

    @Test
    fun registrationCreatesTheProfileAndAsksForMarketingOptIns() {
        launch(AuthFragment.AuthFlow.SIGN_UP_SHORT)
        val register = FragmentRegisterAccountBinding.bind(screen().requireView())
        host.type(register.fanscoreSignUpEmail, "casey@fensatro.example")
        host.type(register.fanscoreSignUpPassword, "short")
        // "short" has 5 characters, below the 8-character minimum, so the field shows the length
        // error.
        assertEquals("Your password must be at least 8 characters long", register.signUpPasswordLayout.error)
        host.type(register.fanscoreSignUpPassword, "Casey2024")
        host.click(register.fanscoreSignUpButton)

        // A successful registration replaces the register screen with the profile page in the same
        // container.
        assertTrue(screen() is CreateProfileFragment)
        val profile = FragmentCreateProfileBinding.bind(screen().requireView())
        // The page fits a phone's 891 px window with its Next button, and the avatars show their placeholder.
        profile.root.run { measure(View.MeasureSpec.makeMeasureSpec(411, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(891, View.MeasureSpec.AT_MOST)); layout(0, 0, 411, measuredHeight) }
        // The width is exactly 411 and the height is at most 891, and the layout uses the measured
        // height. A Next button placed past that limit has a bottom above 891 and fails the check.
        assertTrue(profile.fanscoreSignUpButton.bottom <= 891 && profile.profileForm.profileAvatarImage.drawable != null &&
            profile.profileForm.fanscoreEditProfileAvatarIcon.drawable != null)
        // An empty first name, once the field is left, shows the required message.
        host.type(profile.profileForm.profileFirstName, "")
        assertEquals("Please enter your first name", profile.profileForm.profileFirstNameLayout.error)
        host.type(profile.profileForm.profileScreenName, "CaseyR")
        host.type(profile.profileForm.profileFirstName, "Casey")
        host.type(profile.profileForm.profileLastName, "Reed")
        host.click(profile.fanscoreSignUpButton)

        assertTrue(screen() is FanScoreOptInFragment)
        // The first opt-in page shows the FanScore brand; after Yes, the next page shows Fensatro
        // Rugby.
        assertTrue("FanScore" in MainHost.texts(host.activity.window.decorView))
        assertTrue(FragmentFanscoreOptInBinding.bind(screen().requireView()).contactOptInTerms.text.startsWith("We would like to keep you up to date with news and offers by email. "))
        // The binding is made again from screen() before each click, because the fragment in the
        // container may have changed.
        host.click(FragmentFanscoreOptInBinding.bind(screen().requireView()).contactOptInYesButton)
        assertTrue("Fensatro Rugby" in MainHost.texts(host.activity.window.decorView))
        host.click(FragmentFanscoreOptInBinding.bind(screen().requireView()).contactOptInNoButton)

        assertTrue(completed)
        assertEquals("Casey", FanScoreProfile.profileRepository.getUser().blockingGet().firstName)
        val preferences = FanScoreProfile.profileRepository.getContactPreferences("BELRALIN", "FENSATRO").blockingGet()
        // The two preference entries record the two answers in order: email on after Yes, off
        // after No.
        assertEquals(listOf(true, false), preferences.map { it.preferences.email })
    }

    @Test
    fun registrationShowsTheServerErrorForAnExistingAccount() {
        launch(AuthFragment.AuthFlow.SIGN_UP_SHORT)
        val register = FragmentRegisterAccountBinding.bind(screen().requireView())

        host.type(register.fanscoreSignUpEmail, "fan@fensatro.example")
        host.type(register.fanscoreSignUpPassword, "Password1")
        host.click(register.fanscoreSignUpButton)

        // The server's refusal shows on the register screen, and the flow does not move on.
        assertTrue("An account with this email address already exists." in MainHost.texts(host.activity.window.decorView))
        assertTrue(screen() is RegisterAccountFragment)
    }

    @Test
    fun fullSignUpAsksForTheAddress() {
        launch(AuthFragment.AuthFlow.SIGN_UP_FULL)
        val register = FragmentRegisterAccountBinding.bind(screen().requireView())
        host.type(register.fanscoreSignUpEmail, "robin@fensatro.example")
        host.type(register.fanscoreSignUpPassword, "Robin2024")
        // A height spec of 0 is UNSPECIFIED, so the view measures its full height and the
        // date-of-birth selector must take space in the full flow.
        register.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        assertTrue(register.dobSelector.measuredHeight > 0)
        host.click(register.dobSelector)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2000, 0, 15); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Idling lets the date-set callback update the selector's texts.
        host.idle()
        // DatePicker months start at 0, so month 0 shows as January.
        assertEquals("January", register.dobMonthText.text.toString())
        host.click(register.fanscoreSignUpButton)

        // The full flow inserts the address page, shown as the second of three.
        assertTrue(screen() is CreateProfileAddressFragment)
        val page = FragmentCreateProfileAddressBinding.bind(screen().requireView())
        assertEquals("2 OF 3", page.pageIndicator.text.toString())
        // The address form is an included layout, so it gets its own binding from
        // page.addressForm.
        val address = LayoutAddressFormBinding.bind(page.addressForm)
        host.type(address.signUpAddressLine1, "4 Quay Street")
        host.type(address.signUpAddressTown, "Fensatro")
        host.type(address.signUpAddressCounty, "Northshire")
        host.type(address.signUpAddressPostcode, "FS2 9ZZ")
        host.click(page.fanscoreSignUpButton)

        // After the address is saved, the flow moves on to the profile page.
        assertTrue(screen() is CreateProfileFragment)
        val user = FanScoreProfile.profileRepository.getUser().blockingGet()
        assertEquals("4 Quay Street", user.address1)
        assertEquals("FS2 9ZZ", user.postcode)
        // The county field is stored as the user's region.
        assertEquals("Northshire", user.region)
        // The chosen date is stored as midnight UTC in ISO-8601 form.
        assertEquals("2000-01-15T00:00:00.000Z", user.dob)
    }

    @Test
    fun forgottenPasswordChecksTheEmailAndConfirmsTheReset() {
        launch(AuthFragment.AuthFlow.SIGN_IN_SHORT)
        host.click(FragmentSignInBinding.bind(screen().requireView()).fanscoreSignInForgot)
        assertTrue(screen() is ForgotPasswordFragment)
        val forgot = FragmentFanscoreForgotPasswordBinding.bind(screen().requireView())

        host.type(forgot.forgotPasswordEmail, "fan@")
        // An incomplete address shows the error that asks for the same valid address twice.
        assertEquals("Please enter the same valid email address twice", forgot.forgotPasswordEmailLayout.error)
        host.type(forgot.forgotPasswordEmail, "nobody@fensatro.example")
        host.type(forgot.forgotPasswordConfirmEmail, "nobody@fensatro.example")
        host.click(forgot.fanscoreForgotPasswordButton)
        // An unknown address keeps the page open with the server's "User not found" text.
        assertTrue("User not found" in MainHost.texts(host.activity.window.decorView))

        host.type(forgot.forgotPasswordEmail, "fan@fensatro.example")
        host.type(forgot.forgotPasswordConfirmEmail, "fan@fensatro.example")
        host.click(forgot.fanscoreForgotPasswordButton)

        assertTrue(screen() is ForgotPasswordSuccessFragment)
        assertTrue("We have sent a link to reset your password to" in MainHost.texts(host.activity.window.decorView))
        assertTrue("fan@fensatro.example" in MainHost.texts(host.activity.window.decorView))
        // authBackPressed returns true when it handles back; after idling, the flow is on the
        // sign-in screen again.
        assertTrue(auth.authBackPressed())
        host.idle()
        assertTrue(screen() is SignInFragment)
    }
}
