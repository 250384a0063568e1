/*
 * Exercises BlazeSDK.init against the test server: a known key creates the user session, stores
 * the app configuration and prepares the media cache directories, while an unknown key fails with
 * an initialization error sent to both the error block and the global delegate. It also checks
 * that a stale access token is replaced after a request gets a 401, and that updateGeoRestriction
 * rejects an unknown code and stores a valid one. The init helper turns the two callbacks into one
 * future result.
 */
package com.ixsafen.blazesdk

import android.app.Application
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.widgets.shared.BlazeGlobalDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazeSDKInitTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = BlazeTestServer.start()
    }

    @After
    fun tearDown() = server.stop()

    /** Runs BlazeSDK.init as ICBlazeVideo.init does; the result is null on success or the error. */
    private fun init(apiKey: String, delegate: BlazeGlobalDelegate? = null): BlazeResult.Error? {
        val done = CompletableFuture<BlazeResult.Error?>()
        BlazeSDK.init(
            apiKey = apiKey,
            cachingSize = 512,
            cachingLevel = CachingLevel.DEFAULT,
            globalDelegate = delegate,
            completionBlock = { done.complete(null) },
            errorBlock = { done.complete(it) },
        )
        // Waits up to 20 seconds; a TimeoutException here means neither block ran.
        return done.get(20, TimeUnit.SECONDS)
    }

    @Test
    fun initCreatesTheUserSessionAndFetchesTheAppConfiguration() {
        assertEquals(null, init(BlazeTestServer.API_KEY))
        assertTrue(BlazeSDK.sdkInitialized.get())
        assertNotNull(AuthManager.getAccessToken())
        assertEquals("user-1", AuthManager.getBlazeUserId())
        assertEquals("share.example.org", BlazeSDK.appConfig?.universalLinksConfiguration?.shareDomain)
        // Init is expected to create both the media and mediaPartial directories in the cache dir.
        assertTrue(java.io.File(BlazeSDK.application!!.cacheDir, "media").isDirectory)
        assertTrue(java.io.File(BlazeSDK.application!!.cacheDir, "mediaPartial").isDirectory)
        assertEquals("1", BlazeStorage.prefs.getString("shared_preferences_cache_version", null))
    }

    @Test
    fun initWithAnUnknownApiKeyReportsTheErrorThroughTheDelegate() {
        val thrown = CompletableFuture<BlazeResult.Error>()
        val error = init("wrong-key", object : BlazeGlobalDelegate {
            override fun onErrorThrown(error: BlazeResult.Error) {
                thrown.complete(error)
            }
        })
        assertNotNull(error)
        assertEquals(ErrorDomain.INITIALIZATION, error!!.domain)
        assertEquals(ErrorCode.INVALID_API_KEY, error.reason)
        // The delegate must receive an error equal to the one passed to the error block.
        assertEquals(error, thrown.get(5, TimeUnit.SECONDS))
        assertTrue(!BlazeSDK.sdkInitialized.get())
    }

    @Test
    fun aStaleAccessTokenIsRefreshedOn401() {
        assertEquals(null, init(BlazeTestServer.API_KEY))
        val issued = AuthManager.getAccessToken()
        // Only the access token is made stale; the refresh token from init is kept.
        AuthManager.saveTokens("stale-token", AuthManager.getRefreshToken())

        // The request goes out with the stale token; the test expects the 401 to lead to a refresh
        // and a successful retry.
        val response = runBlocking(Dispatchers.IO) { UserActivityFetch.fetch() }

        assertTrue(response!!.isSuccessful)
        assertNotEquals("stale-token", AuthManager.getAccessToken())
        // The new token differs from both the stale one and the one issued at init.
        assertNotEquals(issued, AuthManager.getAccessToken())
    }

    @Test
    fun anInvalidGeoRestrictionIsRejected() {
        val results = mutableListOf<BlazeResult<Unit>>()
        // results is read right after these calls, so both callbacks must run before
        // updateGeoRestriction returns.
        BlazeSDK.updateGeoRestriction("XX") { results += it }
        BlazeSDK.updateGeoRestriction("gb") { results += it }
        assertEquals(ErrorCode.INVALID_GEO_RESTRICTION_CODE, (results[0] as BlazeResult.Error).reason)
        assertEquals(BlazeResult.Success(Unit), results[1])
        // The lowercase code is stored just as it was given.
        assertEquals("gb", BlazeStorage.getGeoLocation())
    }
}
