/*
 * Exercises the fan-score screens under Robolectric against a test server: the predictor home,
 * view recreation, sign-in, two-step registration and contact preferences per client. setUp starts
 * the games environment, initialises the module with a fixed config and then holds timers;
 * tearDown stops the environment. Each test acts through clicks and typed text, idles the main
 * looper so posted work runs, and reads the outcome from view state or from the data the server
 * stored.
 */
package com.cysanix.fanscore2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.cysanix.fanscore2.ui.PredictorContainerFragment
import com.cysanix.fanscore2.ui.common.FanScoreConfig
import com.cysanix.fanscore2.ui.common.FanScoreEditText
import com.cysanix.fanscore2.ui.common.FanScoreOptionView
import com.cysanix.fanscore2.ui.contact.FanScoreContactPreferencesActivity
import com.cysanix.fanscore2.ui.main.FanScore1x2PredictorFragment
import com.cysanix.fanscore2.ui.main.FanScoreCreateAccountActivity
import com.cysanix.fanscore2.ui.main.FanScoreResultsFragment
import com.cysanix.fanscore2.ui.widget.PredictionsFragment
import com.cysanix.fs.FanScoreGamesTestEnv
import com.cysanix.fs.FanScoreTestEnv
import com.cysanix.fs.FragmentHost
import com.cysanix.fs.profile.domain.ClientContactPreferences
import com.cysanix.fs.profile.domain.ContactPreferences
import org.fensatro.app.MainHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "en-rGB") // a fan in the UK, where betting content may show
class FanScoreScreensTest {

    /**
     * A getter, so the context is fetched from the provider on each use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        FanScoreGamesTestEnv.start(app)
        FanScore.init(
            FanScoreConfig(
                clientId = "FENSATRO", sponsorFileName = "FENSATRO",
                crestUrl = "https://storage.fanscore-games.example/crests/%s.png",
                playerImagesUrl = "https://storage.fanscore-games.example/players/%s.png",
                usesAppLogin = false, showContactPreferences = false, requireCountryOnSignUp = false
            ), app
        )
        FanScoreGamesTestEnv.holdTimers()
    }

    @After
    fun tearDown() = FanScoreGamesTestEnv.stop()

    /**
     * Walks the child fragment tree depth first, listing each fragment before its own children;
     * the fragment passed in is not included.
     */
    private fun all(fragment: Fragment): List<Fragment> =
        fragment.childFragmentManager.fragments.flatMap { listOf(it) + all(it) }

    /**
     * Runs every task queued on the main looper, so posted UI work finishes before the next check.
     */
    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    private fun type(field: FanScoreEditText, text: String) {
        // The text goes into the inner EditText of the custom field, and the looper is then idled.
        field.findViewById<EditText>(R.id.fanscore_edittext).setText(text)
        idle()
    }

    /**
     * Reads the stored answers of the predictor service as JSON objects. The !! fails the test if
     * the collection is missing.
     */
    private fun answers() = FanScoreTestEnv.server.data("fanscore-predictor", "answers")!!.asJsonArray.map { it.asJsonObject }

    @Test
    fun homeShowsThePredictorAndSavesAPrediction() {
        // Signs in before the container is built; the saved answer is later looked up for fan id
        // 1.
        FanScoreGamesTestEnv.signIn()
        val container = PredictorContainerFragment()
        val host = FragmentHost(container)
        assertTrue(MainHost.texts(container.requireView()).containsAll(listOf("Results", "Leaderboard", "Leagues")))
        val predictions = all(container).filterIsInstance<PredictionsFragment>().single()
        val pager = predictions.requireView().findViewById<ViewPager>(R.id.fanscore_predictors_view_pager)
        // At least two pages are needed, so there is a page to move to beyond the first.
        assertTrue(pager.adapter!!.count >= 2)
        assertFalse(predictions.requireView().findViewById<android.view.View>(R.id.fanscore_predictors_left_arrow).isShown) // no page before the first
        val (previous, next) = listOf(R.id.fanscore_predictors_left_arrow, R.id.fanscore_predictors_right_arrow).map { predictions.requireView().findViewById<android.widget.ImageView>(it).drawable }
        assertNotEquals(previous.javaClass, next.javaClass) // next is a triangle, previous a circle

        val matchWinner = all(container).filterIsInstance<FanScore1x2PredictorFragment>().first()
        assertTrue(MainHost.texts(matchWinner.requireView()).contains("Draw"))
        // no odds for a fan not known to be over 18, so no betting bar
        assertFalse(predictions.requireView().findViewById<android.view.View>(R.id.betting_banner).isShown)
        // Tapping option 3 is expected to store answer t1 for question q3.
        host.click(matchWinner.requireView().findViewById<FanScoreOptionView>(R.id.fanscore_option_3))
        // single fails if fan 1 has no answer for q3, or more than one.
        val saved = answers().single { it["fanId"].asString == "1" && it["questionDetails"].asJsonObject["questionId"].asString == "q3" }
        assertEquals("t1", saved["answerId"].asString)
    }

    @Test
    fun aPushedScreenStaysWhenTheContainerViewIsRecreated() {
        FanScoreGamesTestEnv.signIn()
        val container = PredictorContainerFragment()
        val host = FragmentHost(container)
        // Pushes the results screen into the container's child manager, then idles so the
        // transaction commits.
        container.showResultsFragment(); host.idle()
        // The view is destroyed and made again (as when the screen is left and come back to); the child screens stay.
        host.activity.supportFragmentManager.beginTransaction().detach(container).commitNow()
        host.activity.supportFragmentManager.beginTransaction().attach(container).commitNow(); host.idle()
        assertTrue(container.childFragmentManager.findFragmentById(R.id.fanscore_container) is FanScoreResultsFragment)
    }

    /**
     * Every account screen built here has ROOT set to true; the SCREEN extra picks which page
     * opens.
     */
    private fun accountScreen(screen: Int) = Robolectric.buildActivity(
        FanScoreCreateAccountActivity::class.java,
        Intent(app, FanScoreCreateAccountActivity::class.java).putExtra(FanScoreCreateAccountActivity.SCREEN, screen).putExtra(FanScoreCreateAccountActivity.ROOT, true)
    ).setup()

    @Test
    fun signInFinishesWithOkAndAWrongPasswordIsReported() {
        val activity = accountScreen(FanScoreCreateAccountActivity.SCREEN_SIGN_IN).get()
        // The page counter is expected to be hidden on the sign-in screen.
        assertFalse(activity.findViewById<android.view.View>(R.id.fanscore_create_an_account_page_count).isShown)
        // The password field's show/hide toggle has its image before it is first tapped.
        assertTrue(activity.findViewById<FanScoreEditText>(R.id.fanscore_sign_in_password).findViewById<android.widget.ImageView>(R.id.fanscore_edittext_toggle_password).drawable != null)
        type(activity.findViewById(R.id.fanscore_sign_in_email), "fan@fensatro.example")
        type(activity.findViewById(R.id.fanscore_sign_in_password), "wrong-password")
        // The password shows as dots; one tap on the toggle shows it, a second hides it again.
        val password = activity.findViewById<FanScoreEditText>(R.id.fanscore_sign_in_password)
        val field = password.findViewById<EditText>(R.id.fanscore_edittext)
        // Returns what the field displays: the transformed text when a transformation method is
        // set, otherwise the raw text.
        fun shown() = field.transformationMethod?.getTransformation(field.text, field)?.toString() ?: field.text.toString()
        // Fourteen dots, one for each character of wrong-password.
        assertEquals("\u2022".repeat(14), shown())
        password.findViewById<android.widget.ImageView>(R.id.fanscore_edittext_toggle_password).performClick()
        assertEquals("wrong-password", shown())
        password.findViewById<android.widget.ImageView>(R.id.fanscore_edittext_toggle_password).performClick()
        assertEquals("\u2022".repeat(14), shown())
        activity.findViewById<Button>(R.id.fanscore_sign_in_button).performClick(); idle()
        // The error message is searched for among all texts in the window.
        assertTrue(MainHost.texts(activity.window.decorView).contains("Could not sign you in. Check your e-mail and password."))

        // Typing again replaces the password; the second one is expected to sign in.
        type(activity.findViewById(R.id.fanscore_sign_in_password), "Password1")
        activity.findViewById<Button>(R.id.fanscore_sign_in_button).performClick(); idle()
        // A successful sign-in sets RESULT_OK and finishes the activity.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun registrationCreatesTheAccountAndItsProfile() {
        val activity = accountScreen(FanScoreCreateAccountActivity.SCREEN_REGISTER).get()
        type(activity.findViewById(R.id.fanscore_create_an_account_email), "joiner@fensatro.example")
        type(activity.findViewById(R.id.fanscore_create_an_account_password), "Joiner123")
        // Next is expected to move the pager to the second registration page.
        activity.findViewById<Button>(R.id.fanscore_create_an_account_next).performClick(); idle()
        assertEquals(FanScoreCreateAccountActivity.SCREEN_REGISTER2, activity.findViewById<ViewPager>(R.id.fanscore_create_view_pager).currentItem)
        assertTrue(activity.findViewById<android.widget.ImageView>(R.id.fanscore_create_an_account_avatar_image).drawable != null)

        type(activity.findViewById(R.id.fanscore_create_an_account_screen_name), "Joiner")
        type(activity.findViewById(R.id.fanscore_create_an_account_first_name), "Jo")
        type(activity.findViewById(R.id.fanscore_create_an_account_last_name), "Iner")
        // The result is checked on the server: exactly one user with the typed e-mail, holding the
        // first name and screen name typed above.
        activity.findViewById<Button>(R.id.fanscore_create_an_account_finish).performClick(); idle()
        val user = FanScoreTestEnv.server.data("fanscore", "users")!!.asJsonArray.map { it.asJsonObject }
            .single { it["email"].asString == "joiner@fensatro.example" }
        assertEquals("Jo", user["firstName"].asString)
        assertEquals("Joiner", user["screenName"].asString)
    }

    @Test
    fun contactPreferencesAreSavedPerClient() {
        FanScoreGamesTestEnv.signIn()
        // Both clients start with a ContactPreferences whose only argument is false; the
        // assertions below read that flag back as email.
        val clients = arrayListOf(
            ClientContactPreferences("Fensatro", "FENSATRO", preferences = ContactPreferences(false)),
            ClientContactPreferences("Belralin", "BELRALIN", preferences = ContactPreferences(false))
        )
        val controller = Robolectric.buildActivity(
            FanScoreContactPreferencesActivity::class.java,
            Intent(app, FanScoreContactPreferencesActivity::class.java).putParcelableArrayListExtra(FanScoreContactPreferencesActivity.CLIENT, clients)
        ).setup()
        val activity = controller.get()
        val pager = activity.findViewById<ViewPager>(R.id.fanscore_contact_preferences_view_pager)
        // Finds the fragment for the current page: resumed, attached to a parent, and with a
        // CLIENT argument matching the client at the pager's index. The check is needed because a
        // ViewPager keeps neighbouring pages' fragments alive too.
        fun page() = activity.supportFragmentManager.fragments.first { it.isResumed && it.view?.parent != null && pager.currentItem == clients.indexOfFirst { c -> c.client == (it.arguments?.getParcelable<ClientContactPreferences>(FanScoreContactPreferencesActivity.CLIENT))?.client } }

        // Yes on the first client's page is expected to move the pager to the second.
        page().requireView().findViewById<Button>(R.id.fanscore_contact_preferences_yes).performClick(); idle()
        assertEquals(1, pager.currentItem)
        // No on the last client's page is expected to finish the activity.
        page().requireView().findViewById<Button>(R.id.fanscore_contact_preferences_no).performClick(); idle()
        assertTrue(activity.isFinishing)

        // Preferences are stored per client id: the Yes tap should store true for the first client
        // and the No tap false for the second.
        val prefs = FanScoreTestEnv.server.data("fanscore", "users")!!.asJsonArray.map { it.asJsonObject }
            .single { it["id"].asString == "1" }["contactPreferences"].asJsonObject
        assertEquals(true, prefs["FENSATRO"].asJsonObject["email"].asBoolean)
        assertEquals(false, prefs["BELRALIN"].asJsonObject["email"].asBoolean)
    }
}
