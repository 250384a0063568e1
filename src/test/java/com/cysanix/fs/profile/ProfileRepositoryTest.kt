/*
 * Tests the profile repository together with the auth repository in the FanScore test environment.
 * It covers reading the signed-in user, failing without an account, updating the profile, contact
 * preferences and the favourite team. Most tests log in first. The favourite-team tests instead
 * choose a team while signed out, and it must survive a later sign-in or a fresh ProfileStorage.
 * Both repositories are read through getters, so each test uses the instances its environment
 * built.
 */
package com.cysanix.fs.profile

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cysanix.fs.FanScoreTestEnv
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.data.GenericFanScoreAuthException
import com.cysanix.fs.profile.data.local.ProfileStorage
import com.cysanix.fs.profile.domain.FavouriteTeamOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRepositoryTest {

    private val auth get() = FanScoreAuth.authRepository
    private val profile get() = FanScoreProfile.profileRepository

    @Before
    fun setUp() = FanScoreTestEnv.start(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = FanScoreTestEnv.stop()

    @Test
    fun userIsReadForTheSignedInAccount() {
        auth.login("fan@fensatro.example", "Password1").blockingAwait()

        val user = profile.getUser().blockingGet()

        assertEquals(1, user.id)
        assertEquals("Sam", user.firstName)
        assertEquals("SamJ", user.screenName)
        assertEquals("1990-03-05T00:00:00.000Z", user.dob)
    }

    @Test
    fun userNeedsASignedInAccount() {
        // Without a login, getUser fails with GenericFanScoreAuthException and emits no user.
        profile.getUser().test().assertError(GenericFanScoreAuthException::class.java)
    }

    @Test
    fun updatingTheProfileStoresItAndCompletesTheToken() {
        auth.login("new@fensatro.example", "Password2").blockingAwait()
        assertFalse(auth.isProfileComplete())
        // The update stream is subscribed before updateUser so its emission is captured;
        // values().single() then requires exactly one update.
        val updates = profile.onProfileUpdated().test()

        // For this new account, updateUser both stores the fields and turns isProfileComplete from
        // false to true.
        profile.updateUser(firstName = "Alex", lastName = "Green", screenName = "AlexG", region = "Eastshire").test().assertComplete()

        assertEquals("Alex", updates.values().single().firstName)
        assertTrue(auth.isProfileComplete())
        val user = profile.getUser().blockingGet()
        assertEquals("Green", user.lastName)
        assertEquals("Eastshire", user.region)
    }

    @Test
    fun contactPreferencesAreReadAndChanged() {
        auth.login("new@fensatro.example", "Password2").blockingAwait()
        // One entry comes back per client, in the order asked, and none is set yet for the new
        // account.
        val before = profile.getContactPreferences("BELRALIN", "FENSATRO").blockingGet()
        assertEquals(listOf("BELRALIN", "FENSATRO"), before.map { it.client })
        assertFalse(before.any { it.preferences.set })

        // Setting marketing for FENSATRO marks it set with email on; the check then asks for
        // FENSATRO alone.
        profile.setContactPreferences(true, "FENSATRO", "marketing").test().assertComplete()

        val after = profile.getContactPreferences("FENSATRO").blockingGet().single()
        assertTrue(after.preferences.set)
        assertTrue(after.preferences.email)
    }

    @Test
    fun favouriteTeamOptionsHideHiddenTeamsAndStoreTheSelectedOne() {
        auth.login("fan@fensatro.example", "Password1").blockingAwait()

        val options = profile.getFavouriteTeamOptions("FENSATRO").blockingGet()

        // Hidden teams are left out, so only these three names remain, and this fan already has
        // team 2 selected.
        assertEquals(listOf("Fensatro", "Harbour City", "Northfield"), options.map { it.name })
        assertTrue(profile.hasSelectedFavouriteTeam())
        assertEquals(2, profile.getFavouriteTeam().blockingFirst().id)
    }

    @Test
    fun teamChosenSignedOutIsPostedOnSignIn() {
        val options = profile.getFavouriteTeamOptions("FENSATRO").blockingGet()
        val northfield: FavouriteTeamOption = options.first { it.name == "Northfield" }

        // The team chosen while signed out is posted when the new account signs in, so the options
        // fetched afterwards mark Northfield selected.
        profile.setFavouriteTeam(northfield, "FENSATRO").test().assertComplete()
        auth.login("new@fensatro.example", "Password2").blockingAwait()

        val selected = profile.getFavouriteTeamOptions("FENSATRO").blockingGet().single { it.selected }
        assertEquals("Northfield", selected.name)
    }

    @Test
    fun theFavouriteTeamIsRestoredWholeAfterARestart() {
        val northfield = profile.getFavouriteTeamOptions("FENSATRO").blockingGet().first { it.name == "Northfield" }
        profile.setFavouriteTeam(northfield, "FENSATRO").test().assertComplete()

        // A new ProfileStorage must read back what setFavouriteTeam wrote, with every field intact
        // and not just the id, as after a restart.
        val restored = ProfileStorage(ApplicationProvider.getApplicationContext()).favouriteTeam.blockingFirst()

        assertEquals("The Reds", restored.nickName)
        assertEquals("1068", restored.compId)
        assertEquals("71", restored.rugbyVizCompId)
    }
}
