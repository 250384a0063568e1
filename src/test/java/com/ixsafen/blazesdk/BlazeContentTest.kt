/*
 * Checks that stories and moments fetched through StoriesRepositoryImpl and EntryCache come back
 * filtered, ordered and mapped as the test server's data dictates. Before each test, setUp starts
 * the server and blocks until BlazeSDK.init calls either its completion block or its error block,
 * so a failed init does not stop the tests and only shows up in their assertions. The private
 * stories helper runs fetchStories on the IO dispatcher and casts the result to a success. The
 * moment tests call EntryCache.getMoments the same way and cast its result in the same manner.
 */
package com.ixsafen.blazesdk

import android.app.Application
import com.ixsafen.blazesdk.core.database.BlazeDatabase
import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.stories.models.ui.BaseLayerType
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeOrderType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeWidgetLabel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazeContentTest {
    /**
     * Started afresh before each test and stopped after it; its url("blaze") base is what media
     * rendition URLs are checked against.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = BlazeTestServer.start()
        val done = java.util.concurrent.CompletableFuture<Unit>()
        // Both blocks complete the same future, so setUp waits for init to finish either way; the
        // 20-second get throws a TimeoutException if neither block is ever called.
        BlazeSDK.init(BlazeTestServer.API_KEY, completionBlock = { done.complete(Unit) }, errorBlock = { done.complete(Unit) })
        done.get(20, java.util.concurrent.TimeUnit.SECONDS)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * id is the entry id the fetched stories are filed under; getStories with the same id reads
     * them back later.
     */
    private fun stories(source: BlazeDataSourceType, id: String = "home-top") = runBlocking(Dispatchers.IO) {
        // The cast is unchecked for the list type, so an error result fails here with a
        // ClassCastException instead of giving an empty list.
        @Suppress("UNCHECKED_CAST")
        (StoriesRepositoryImpl.instance.fetchStories(source, id) as BlazeInternalSuccess<List<StoryModel>>).value
    }

    @Test
    fun storiesByLabelAreOrderedLimitedAndMappedWithPagesAndCtas() {
        // maxItems = 2 with A_TO_Z ordering keeps only the first two titles alphabetically, so the
        // expected list holds exactly those two in that order.
        val stories = stories(
            BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("home-top"), maxItems = 2, orderType = BlazeOrderType.A_TO_Z)
        )
        assertEquals(listOf("Academy graduates", "Local derby tickets"), stories.map { it.title })
        val page = stories[0].pages[0]
        // Compared with zero tolerance, so the mapped page duration must be exactly 5000.0.
        assertEquals(5000.0, page.duration, 0.0)
        assertEquals(BaseLayerType.IMAGE, page.baseLayer.type)
        // Rendition URLs are expected to be absolute, starting with the server's blaze base
        // followed by media/.
        assertTrue(page.baseLayer.content.renditions[0].url.startsWith(server.url("blaze") + "media/"))
        assertEquals(BlazeLinkActionHandleType.WEB, page.cta.type)
        // The second page of the same story must map to UNKNOWN rather than WEB, so the CTA type
        // is taken per page.
        assertEquals(BlazeLinkActionHandleType.UNKNOWN, stories[0].pages[1].cta.type)
        // The fetch also stores its result: reading the same entry id back must give an equal
        // list.
        assertEquals(stories, StoriesRepositoryImpl.instance.getStories("home-top"))
    }

    @Test
    fun labelsPriorityPutsTheStoriesOfTheFirstLabelFirst() {
        // story-1 is the only home-top story also labelled video-top (see the AND test below), so
        // it leads and the other home-top stories follow in A_TO_Z order.
        val ids = stories(
            BlazeDataSourceType.Labels(
                BlazeWidgetLabel.singleLabel("home-top"),
                labelsPriority = listOf(BlazeWidgetLabel.singleLabel("video-top")),
                orderType = BlazeOrderType.A_TO_Z,
            )
        ).map { it.id }
        assertEquals(listOf("story-1", "story-2", "story-4"), ids)
    }

    @Test
    fun anAndLabelExpressionSurvivesParcelingAndSelectsStoriesWithBothLabels() {
        val source = BlazeDataSourceType.Labels(
            AndLabelExpression(arrayListOf(StringLabelExpression("home-top"), StringLabelExpression("video-top")))
        )
        // Writing the source into a Parcel and reading it back checks that a Labels source with a
        // nested AND expression is fully restored; the read uses this class's loader to find the
        // parcelable classes.
        val parcel = android.os.Parcel.obtain()
        parcel.writeParcelable(source, 0)
        parcel.setDataPosition(0)
        val copy = parcel.readParcelable<BlazeDataSourceType>(javaClass.classLoader)!!
        parcel.recycle()
        // The restored expression serialises as a bracketed list, operator first, then each label
        // in the order given.
        assertEquals("[and,home-top,video-top]", copy.stringRepresentation)
        // Only story-1 carries both labels, so the restored source must select it alone.
        assertEquals(listOf("story-1"), stories(copy).map { it.id })
    }

    @Test
    fun geoRestrictedStoriesAreLeftOutForAnotherCountry() {
        // With the geolocation set to FR, story-4, which the priority test gets from home-top, is
        // left out, leaving two ids.
        BlazeStorage.setGeoLocation("FR")
        val ids = stories(BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("home-top"))).map { it.id }
        assertEquals(listOf("story-1", "story-2"), ids)
    }

    @Test
    fun viewedPagesAreStoredAndMarkTheirStoryRead() {
        val source = BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("video-popular"))
        // A separate entry id, "grid", is used for both fetches around the markAsViewed call.
        val first = stories(source, "grid")
        assertFalse(first[0].isRead)
        // markAsViewed takes page ids, not a story id; every page of the first story is marked.
        runBlocking(Dispatchers.IO) { StoriesRepositoryImpl.instance.markAsViewed(first[0].pages.map { it.id }) }
        val again = stories(source, "grid")
        // After all its pages are viewed, the refetched story is read and so is each of its pages.
        assertTrue(again[0].isRead)
        assertTrue(again[0].pages.all { it.isRead })
    }

    @Test
    fun viewedPagesFromTheBackendTellTheWidgetsTheirStoryTurnedRead() {
        val first = stories(BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("video-popular")), "read-grid")
        assertFalse(first[0].isRead)
        val read = CompletableDeferred<String>()
        runBlocking(Dispatchers.IO) {
            // UNDISPATCHED runs the new coroutine on this thread right away up to its first
            // suspension, so collectReadStories is entered before markAsViewed runs.
            val collector = launch(start = CoroutineStart.UNDISPATCHED) {
                // Only the id of the story just marked completes the deferred; read events for
                // other stories are ignored.
                StoriesRepositoryImpl.instance.collectReadStories { if (it == first[0].id) read.complete(it) }
            }
            StoriesRepositoryImpl.instance.markAsViewed(first[0].pages.map { it.id })
            // withTimeoutOrNull gives null after five seconds, so a missing read event fails as a
            // mismatch against the story id instead of hanging.
            assertEquals(first[0].id, withTimeoutOrNull(5_000) { read.await() })
            // runBlocking waits for all its child coroutines, so the collector must be cancelled
            // for the block to return.
            collector.cancel()
        }
    }

    @Test
    fun momentsByIdsCarryTheirLikedStatusFromTheDatabase() {
        runBlocking(Dispatchers.IO) {
            // The liked row is inserted before the fetch, so the moment's liked flag must come
            // from the database.
            BlazeDatabase.instance()!!.getMomentsLikedDao().insertAdapter.insert(MomentLikedStatus("moment-2", true))
        }
        val moments = runBlocking(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (EntryCache.getMoments(BlazeDataSourceType.Ids(listOf("moment-2", "moment-1")), "row", "video-highlights")
                as BlazeInternalSuccess<List<MomentsModel>>).value
        }
        assertEquals(listOf("moment-2", "moment-1"), moments.map { it.id })
        // moment-1 has no row in the liked table and maps to false.
        assertEquals(listOf(true, false), moments.map { it.isLiked })
        assertEquals(12500.0, moments[1].duration, 0.0)
        assertEquals(BlazeLinkActionHandleType.DEEPLINK, moments[0].cta.type)
        assertEquals(5, moments[0].likesCount)
    }

    @Test
    fun forYouMomentsNeedTheUsersSession() {
        // FOR_YOU recommendations are fetched after setUp's init has run; forceReload is set and
        // three moments are expected back.
        val source = BlazeDataSourceType.Recommendations(com.ixsafen.blazesdk.features.widgets.labels.BlazeRecommendationsType.FOR_YOU)
        val result = runBlocking(Dispatchers.IO) {
            EntryCache.getMoments(source, "for-you", "for-you", forceReload = true)
        }
        @Suppress("UNCHECKED_CAST")
        assertEquals(3, (result as BlazeInternalSuccess<List<MomentsModel>>).value.size)
    }

    @Test
    fun momentsLoadByLabels() {
        val result = runBlocking(Dispatchers.IO) {
            // Only moment-3 carries the interviews label.
            EntryCache.getMoments(BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("interviews")), "row", "interviews")
        }
        assertEquals(listOf("moment-3"), (result as BlazeInternalSuccess).value.map { it.id })
    }
}
