package com.cysanix.fs.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cysanix.fs.FanScoreTestEnv
import com.cysanix.fs.auth.data.AccountAlreadyExistsException
import com.cysanix.fs.auth.data.BadCredentialsException
import com.cysanix.fs.auth.data.ExpiredRefreshTokenException
import com.cysanix.fs.auth.data.IncorrectPasswordException
import com.cysanix.fs.auth.data.model.TokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {

    /**
     * These are getters, so each read goes through FanScoreAuth after setUp has run its init.
     */
    private val repository get() = FanScoreAuth.authRepository
    private val storage get() = FanScoreAuth.tokenStorage

    @Before
    fun setUp() = FanScoreTestEnv.start(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = FanScoreTestEnv.stop()

    @Test
    fun loginStoresTokensAndSignsIn() {
        repository.login("fan@fensatro.example", "Password1").test().assertComplete()

        assertEquals(true, repository.userIsSignedIn().value)
        assertTrue(repository.isEmailVerified())
        assertTrue(repository.isProfileComplete())
        val token = repository.getAuthToken().blockingGet()
        // getAuthToken returns the stored access token with "Bearer " in front.
        assertEquals("Bearer ${storage.getStoredToken()!!.accessToken}", token)
    }

    @Test
    fun wrongPasswordFailsAndStaysSignedOut() {
        // A rejected login stores no token and leaves the sign-in state false.
        repository.login("fan@fensatro.example", "wrong-password").test().assertError(BadCredentialsException::class.java)

        assertEquals(false, repository.userIsSignedIn().value)
        assertEquals(null, storage.getStoredToken())
    }

    @Test
    fun registrationIsStoredAndAnExistingAccountIsRefused() {
        // A new registration counts as signed up, but its profile is not yet complete.
        repository.registerAccount("joiner@fensatro.example", "Joiner123").test().assertComplete()
        assertEquals(true, repository.userSignedUp().value)
        assertFalse(repository.isProfileComplete())

        repository.logout()
        repository.login("joiner@fensatro.example", "Joiner123").test().assertComplete()
        // The same email, once registered, is refused with AccountAlreadyExistsException.
        repository.registerAccount("joiner@fensatro.example", "Joiner123").test().assertError(AccountAlreadyExistsException::class.java)
    }

    @Test
    fun anonymousTokenForContentCallsLeavesUserSignedOut() {
        // With no user signed in, this stores an anonymous token instead of failing.
        val token = repository.getAuthTokenOrAnonToken().blockingGet()

        assertTrue(token.startsWith("Bearer "))
        assertTrue(storage.getStoredToken()!!.isAnonymous())
        assertEquals(false, repository.userIsSignedIn().value)
        // getAuthToken also returns the anonymous token, even though userIsSignedIn stays false.
        assertEquals("Bearer ${storage.getStoredToken()!!.accessToken}", repository.getAuthToken().blockingGet())
    }

    @Test
    fun expiredAccessTokenIsRefreshed() {
        repository.login("fan@fensatro.example", "Password1").blockingAwait()
        val stored = storage.getStoredToken()!!
        // Only the access token is swapped for one that expired 60 s ago; the refresh token from
        // login stays, so the repository can refresh.
        storage.storeToken(stored.copy(accessToken = FanScoreTestEnv.jwt("1", -60, "ROLE_USER")))

        val token = repository.getAuthToken().blockingGet()

        // The returned token must be a new one, and storage now holds it unexpired.
        assertNotEquals("Bearer ${stored.accessToken}", token)
        assertFalse(storage.getStoredToken()!!.isExpired())
        assertEquals(token, "Bearer ${storage.getStoredToken()!!.accessToken}")
    }

    @Test
    fun expiredRefreshTokenFailsAndLogsOut() {
        repository.login("fan@fensatro.example", "Password1").blockingAwait()
        // Both tokens are expired here (60 s and 10 s ago), so refreshing has to fail.
        storage.storeToken(TokenResponse(FanScoreTestEnv.jwt("1", -60, "ROLE_USER"), "bearer",
            FanScoreTestEnv.jwt("1", -10, "ROLE_USER"), 0, "read", "x"))

        repository.getAuthToken().test().assertError(ExpiredRefreshTokenException::class.java)

        // The failure also clears storage and signs the user out.
        assertEquals(null, storage.getStoredToken())
        assertEquals(false, repository.userIsSignedIn().value)
    }

    @Test
    fun logoutClearsTokens() {
        repository.login("fan@fensatro.example", "Password1").blockingAwait()

        repository.logout()

        assertEquals(null, storage.getStoredToken())
        assertEquals(false, repository.userIsSignedIn().value)
        // When signed out, getAuthToken gives an empty string rather than an error.
        assertEquals("", repository.getAuthToken().blockingGet())
    }

    @Test
    fun passwordChangeChecksTheOldPassword() {
        repository.login("new@fensatro.example", "Password2").blockingAwait()

        // The old password is checked first: a wrong one fails with IncorrectPasswordException and
        // changes nothing.
        repository.updatePassword("not-my-password", "Changed123").test().assertError(IncorrectPasswordException::class.java)
        repository.updatePassword("Password2", "Changed123").test().assertComplete()

        repository.logout()
        // After the change, login works with the new password.
        repository.login("new@fensatro.example", "Changed123").test().assertComplete()
    }
}
