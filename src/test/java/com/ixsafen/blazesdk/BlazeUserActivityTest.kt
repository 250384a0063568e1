/*
 * Tests user-activity sync with the Blaze backend of a StandInServer in both directions. One test
 * pulls the backend user's liked moments, viewed story pages and poll answers into the local
 * database. The other pushes locally viewed story pages and moments up, then expects no pending
 * rows to be left. Before each test the server starts with cleared SDK storage, and the SDK init
 * must succeed.
 */
package com.ixsafen.blazesdk

import android.app.Application
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.ixsafen.blazesdk.core.database.BlazeDatabase
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
class BlazeUserActivityTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = BlazeTestServer.start()
        // The future completes with null on success or with the error itself, so the assertion
        // below fails on an init error and shows that error. If neither callback fires within 20
        // s, get throws a TimeoutException.
        val done = CompletableFuture<BlazeResult.Error?>()
        BlazeSDK.init(BlazeTestServer.API_KEY, completionBlock = { done.complete(null) }, errorBlock = { done.complete(it) })
        assertEquals(null, done.get(20, TimeUnit.SECONDS))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Finds the backend record whose userId matches the SDK's current user id. first throws
     * NoSuchElementException when no record matches.
     */
    private fun user(): JsonObject = server.data("blaze", "users")!!.asJsonArray
        .map { it.asJsonObject }.first { it["userId"].asString == AuthManager.getBlazeUserId() }

    @Test
    fun theBackendsActivityIsStoredLocally() = runBlocking(Dispatchers.IO) {
        // These fields are added to the user record before the sync runs, so each assertion below
        // expects one of them to be mirrored in the local database.
        user().apply {
            add("likedMoments", JsonArray().apply { add("moment-3") })
            add("viewedStoryPages", JsonArray().apply { add("story-2-p0") })
            add("interactionResponses", JsonObject().apply { add("poll-1", JsonPrimitive("B")) })
        }

        UserActivitySynchronizer.instance.syncUserActivity()

        val db = BlazeDatabase.instance()!!
        assertTrue(db.getMomentsLikedDao().isMomentLiked("moment-3"))
        // Of the two pages asked about, only story-2-p0 is expected back, because it is the only
        // one the backend listed as viewed.
        assertEquals(listOf("story-2-p0"), db.getStoryPageDao().getPendingPageStatuses(arrayListOf("story-2-p0", "story-2-p1")))
        // This DTO holds only an id, a type and an empty string, so the answer B checked below can
        // only come from the response the sync stored under poll-1.
        val model = InteractionModelMapper.toInteractionModel(
            com.ixsafen.blazesdk.core.interaction_units.models.dto.InteractionDto("poll-1", "poll", "", null, null, null, null, null, null)
        )
        assertEquals("B", model.userAnswer)
    }

    @Test
    fun viewedPagesAndMomentsAreSentOnceThenMarkedSynced() = runBlocking(Dispatchers.IO) {
        val db = BlazeDatabase.instance()!!
        // Before the post, the database holds one viewed page and one viewed moment. After the
        // post, both counts below are expected to drop to 0.
        db.getStoryPageDao().insertPageStatus(StoryPageStatus("story-1-p0", "story-1", false))
        db.getMomentsViewedDao().momentViewedUpdateAll(listOf(MomentViewed("moment-1", false)))

        ActivitySyncHelper.postUserActivity(1)

        // Each list must hold exactly the one id, so a duplicate or a missing send fails the test.
        assertEquals(listOf("story-1-p0"), user()["viewedStoryPages"].asJsonArray.map { it.asString })
        assertEquals(listOf("moment-1"), user()["viewedMoments"].asJsonArray.map { it.asString })
        assertEquals(0, db.getStoryPageDao().getPagesViewedCount())
        assertEquals(0, db.getMomentsViewedDao().getMomentsViewedCount())
    }
}
