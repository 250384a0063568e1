/*
 * Exercises ICAuth sign-in, token storage, metadata and logout for each provider, plus the
 * ICAuthUi login dialog and bottom sheet, against the FanScoreTestEnv server. setUp starts that
 * environment, initialises ICAuth with all six providers and logs each one out, so every test
 * begins signed out; tearDown stops the environment. The listener field records the token passed
 * to onLoginSuccess, which the UI tests compare with ICAuth.getToken. The UI tests call idle after
 * each action because dialogs, fragments and toasts are applied only once the main looper runs its
 * queued work.
 */
package com.cysanix.auth

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.cysanix.auth.common.CustomActionData
import com.cysanix.auth.common.RequiredCredentialsException
import com.cysanix.auth.common.TokenType
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.auth.social.ICAuthSocialProvider
import com.cysanix.auth.social.SocialLoginResponse
import com.cysanix.auth.ui.ICAuthLoginListener
import com.cysanix.auth.ui.ICAuthUi
import com.cysanix.auth.ui.LoginOption
import com.cysanix.auth.ui.R
import com.cysanix.fs.FanScoreTestEnv
import com.cysanix.fs.auth.FanScoreAuth
import com.facebook.FacebookSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.ICAuthProvidersHandler
import stubs.server.StandInServer
import stubs.server.StreamHandler

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ICAuthTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Stays null until a UI flow reports success, so a failed login can be checked by it still
     * being null.
     */
    private var loggedInToken: String? = null
    private val listener = object : ICAuthLoginListener {
        override fun onLoginSuccess(token: String) { loggedInToken = token }
        override fun onLoginCancelled(customActionData: CustomActionData?) {}
    }

    @Before
    fun setUp() {
        FanScoreTestEnv.start(app)
        // A linkedMapOf keeps insertion order, with GREEN4 first, and no provider gets social
        // sign-ins here.
        ICAuth.init(app, linkedMapOf(
            ICAuthProvider.GREEN4 to emptyList(),
            ICAuthProvider.PURPOSE to emptyList(),
            ICAuthProvider.MPP to emptyList(),
            ICAuthProvider.SPORTS_ALLIANCE to emptyList(),
            ICAuthProvider.STREAM to emptyList(),
            ICAuthProvider.FANSCORE to emptyList()
        ), optaId = "1001", deviceId = "test-device")
        // Clears tokens and metadata left by an earlier test; blockingAwait waits for each logout
        // to complete before the test runs.
        ICAuthProvider.values().filter { it in PROVIDERS }.forEach { ICAuth.logout(it).blockingAwait() }
    }

    @After
    fun tearDown() = FanScoreTestEnv.stop()

    @Test
    fun eachProviderSignsInAndKeepsItsOwnToken() {
        // The same credentials are used for four providers, so the distinct-token check below
        // shows that each provider issues and stores its own token.
        val tokens = listOf(ICAuthProvider.GREEN4, ICAuthProvider.PURPOSE, ICAuthProvider.MPP, ICAuthProvider.SPORTS_ALLIANCE).associateWith {
            ICAuth.login("member@fensatro.example", "Member123", it).blockingGet().token
        }

        tokens.forEach { (provider, token) -> assertEquals(token, ICAuth.getToken(provider).blockingGet()) }
        assertEquals(4, tokens.values.toSet().size)
        // Expected to be GREEN4, the first key passed to init in setUp.
        assertEquals(ICAuthProvider.GREEN4, ICAuth.defaultProvider)
        assertEquals(TokenType.JWT, ICAuth.getTokenType())
        assertEquals(true, ICAuth.isLoggedIn().blockingFirst())
    }

    @Test
    fun passwordsStayOutOfTheLoginUrl() {
        val queries = mutableListOf<Map<String, String>>()
        listOf(ICAuthProvidersHandler(), StreamHandler()).forEach { handler ->
            FanScoreTestEnv.server.handlers.add(0, object : StandInServer.Handler {
                override val prefix = handler.prefix
                override fun handle(request: StandInServer.Request, server: StandInServer) = handler.handle(request.also { queries += it.query }, server)
            })
        }

        ICAuth.login("member@fensatro.example", "Member123", ICAuthProvider.GREEN4).blockingGet()
        ICAuth.login("fan@club.example", "season-pass", ICAuthProvider.STREAM).blockingGet()

        // Two means each login sent exactly one request through these prefixes, and the next line
        // checks that no query map has a password key.
        assertEquals(2, queries.size)
        assertFalse(queries.any { "password" in it })
    }

    @Test
    fun streamSignInStoresTheSessionAndCustomerId() {
        val session = ICAuth.login("fan@club.example", "season-pass", ICAuthProvider.STREAM).blockingGet().token

        assertEquals("session-season", session)
        // The stream login also stores a prefCustomerId metadata entry for the STREAM provider.
        assertTrue(ICAuth.getMetadata("prefCustomerId", ICAuthProvider.STREAM)!!.isNotEmpty())
        assertEquals(TokenType.SESSION_ID, ICAuth.getTokenType(ICAuthProvider.STREAM))
    }

    @Test
    fun wrongPasswordIsRefused() {
        // A refused login must leave no token, so getToken fails with RequiredCredentialsException
        // instead of returning an old value.
        ICAuth.login("member@fensatro.example", "wrong", ICAuthProvider.PURPOSE).test().assertError(Throwable::class.java)

        assertEquals(false, ICAuth.isLoggedIn().blockingFirst())
        ICAuth.getToken(ICAuthProvider.PURPOSE).test().assertError(RequiredCredentialsException::class.java)
    }

    @Test
    fun metadataIsKeptPerProviderUntilLogout() {
        ICAuth.login("member@fensatro.example", "Member123", ICAuthProvider.MPP).blockingGet()
        ICAuth.setMetadata("team", "Fensatro", ICAuthProvider.MPP)

        assertEquals("Fensatro", ICAuth.getMetadata("team", ICAuthProvider.MPP))
        // Metadata is scoped per provider, and an unset key reads as an empty string, not null.
        assertEquals("", ICAuth.getMetadata("team", ICAuthProvider.GREEN4))

        // Logout clears that provider's metadata as well as its token.
        ICAuth.logout(ICAuthProvider.MPP).blockingAwait()
        assertEquals("", ICAuth.getMetadata("team", ICAuthProvider.MPP))
        ICAuth.getToken(ICAuthProvider.MPP).test().assertError(RequiredCredentialsException::class.java)
        assertEquals(false, ICAuth.isLoggedIn().blockingFirst())
    }

    @Test
    fun fanScoreProviderUsesTheFanScoreAccount() {
        val token = ICAuth.login("fan@fensatro.example", "Password1", ICAuthProvider.FANSCORE).blockingGet().token

        // The FanScore token is the raw access token kept in FanScoreAuth's storage, with no
        // Bearer prefix.
        assertFalse(token.startsWith("Bearer"))
        assertEquals(FanScoreAuth.tokenStorage.getStoredToken()!!.accessToken, token)
        assertEquals(token, ICAuth.getToken(ICAuthProvider.FANSCORE).blockingGet())
        // Logging out of this provider also signs the user out of FanScoreAuth.
        ICAuth.logout(ICAuthProvider.FANSCORE).blockingAwait()
        assertEquals(false, FanScoreAuth.authRepository.userIsSignedIn().value)
    }

    @Test
    fun socialSignInRegistersWithSportsAlliance() {
        val response = SocialLoginResponse("Lee", "Park", "lee@fensatro.example", ICAuthSocialProvider.GOOGLE, "g-42", "google-token")

        // Social sign-in is expected to create a user on the server, which is found below by its
        // email in the icauth users data.
        val token = ICAuth.socialLogin(response, ICAuthProvider.SPORTS_ALLIANCE).blockingGet().token

        assertEquals(token, ICAuth.getToken(ICAuthProvider.SPORTS_ALLIANCE).blockingGet())
        assertNotNull(FanScoreTestEnv.server.data("icauth", "users")!!.asJsonArray.firstOrNull { it.asJsonObject["email"].asString == "lee@fensatro.example" })
    }

    @Test
    fun loginDialogChecksInputAndReportsTheToken() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ICAuthUi.init(app)
        ICAuthUi.getLoginUi(activity, LoginOption.DIALOG, listener)
        idle()
        val view = activity.supportFragmentManager.findFragmentByTag("LOGIN_FRAGMENT_TAG")!!.requireView()

        // Clicking with both fields empty shows the validation toast without signing in.
        view.findViewById<Button>(R.id.auth_ui_login_email_button).performClick()
        idle()
        assertEquals("Please enter your email address and password", ShadowToast.getTextOfLatestToast())

        view.findViewById<EditText>(R.id.auth_ui_email_edit_text).setText("member@fensatro.example")
        view.findViewById<EditText>(R.id.auth_ui_password_edit_text).setText("Member123")
        view.findViewById<Button>(R.id.auth_ui_login_email_button).performClick()
        idle()

        // The reported token is compared with the default provider's token, and the dialog
        // fragment is expected to be gone afterwards.
        assertEquals(ICAuth.getToken().blockingGet(), loggedInToken)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("LOGIN_FRAGMENT_TAG"))
    }

    @Test
    fun loginBottomSheetReportsFailureAndSuccess() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ICAuthUi.init(app)
        ICAuthUi.getBottomSheet(ICAuthProvider.PURPOSE, listener).show(activity.supportFragmentManager, "sheet")
        idle()
        var view = activity.supportFragmentManager.findFragmentByTag("sheet")!!.requireView()
        view.findViewById<EditText>(R.id.ic_auth_login_email).setText("member@fensatro.example")
        view.findViewById<EditText>(R.id.ic_auth_login_password).setText("nope")
        // A wrong password shows the failure toast and leaves loggedInToken null.
        view.findViewById<Button>(R.id.ic_auth_login_button).performClick()
        idle()
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast())
        assertEquals(null, loggedInToken)

        // A new sheet is shown under the same tag, so its view is looked up again.
        ICAuthUi.getBottomSheet(ICAuthProvider.PURPOSE, listener).show(activity.supportFragmentManager, "sheet")
        idle()
        view = activity.supportFragmentManager.findFragmentByTag("sheet")!!.requireView()
        view.findViewById<EditText>(R.id.ic_auth_login_email).setText("member@fensatro.example")
        view.findViewById<EditText>(R.id.ic_auth_login_password).setText("Member123")
        view.findViewById<Button>(R.id.ic_auth_login_button).performClick()
        idle()
        assertEquals(ICAuth.getToken(ICAuthProvider.PURPOSE).blockingGet(), loggedInToken)
    }

    @Test
    fun loginDialogOffersTheConfiguredSocialSignIns() {
        // Initialises ICAuth again with only SPORTS_ALLIANCE, configured for Google and Facebook
        // sign-in.
        ICAuth.init(app, linkedMapOf(ICAuthProvider.SPORTS_ALLIANCE to listOf(ICAuthSocialProvider.GOOGLE, ICAuthSocialProvider.FACEBOOK)))
        // The Facebook SDK needs an application id and a client token set before sdkInitialize.
        FacebookSdk.setApplicationId("1234567890")
        FacebookSdk.setClientToken("stand-in")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        ICAuthUi.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        ICAuthUi.getLoginUi(activity, LoginOption.DIALOG, listener)
        idle()

        val view = activity.supportFragmentManager.findFragmentByTag("LOGIN_FRAGMENT_TAG")!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.auth_ui_login_google_button).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.auth_ui_login_facebook_button).visibility)
        // Both social clients are expected to exist once the dialog shows these buttons.
        assertNotNull(ICAuthUi.googleApiClient)
        assertNotNull(ICAuthUi.facebookLoginManager)
    }

    /**
     * Runs all tasks queued on the Robolectric main looper, such as pending fragment transactions
     * and toasts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private companion object {
        val PROVIDERS = listOf(ICAuthProvider.GREEN4, ICAuthProvider.PURPOSE, ICAuthProvider.MPP,
            ICAuthProvider.SPORTS_ALLIANCE, ICAuthProvider.STREAM, ICAuthProvider.FANSCORE)
    }
}
