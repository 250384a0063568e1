/*
 * Exercises the notification tags library against the shared test HTTP server. The first test
 * starts the library through ICNotificationTagsCore and follows one device through registration,
 * tag upserts and deletions, the Room cache and session counting. The second test drives
 * DeviceTagsRepository directly, for the missing-device error and for updating a device the server
 * already holds. Queued WorkManager work starts only once runQueuedWork marks its constraints met,
 * so server checks on background work come after that call or poll with AppTestEnv.await.
 */
package com.cysanix.notification.tags.core

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.belralin.icutils.utils.Installation
import com.cysanix.network2.core.ICNetwork
import com.cysanix.notification.tags.core.common.DeviceNotExistsException
import com.cysanix.notification.tags.core.common.FixtureInfo
import com.cysanix.notification.tags.core.data.DeviceTagsRepository
import com.cysanix.notification.tags.core.data.TagsDatabase
import com.cysanix.notification.tags.core.data.TagsService
import com.cysanix.notification.tags.core.data.models.createFixtureTag
import com.cysanix.notification.tags.core.data.models.createTeamTag
import com.cysanix.notification.tags.core.data.models.oneSignalAssociatedId
import com.cysanix.notification.tags.core.domain.models.SportTagType
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.fensatro.app.AppTestEnv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.SharedStandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceTagsTest {

    private val server = SharedStandInServer.server
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Lets the queued DeviceWorker runs start, as a connected network would. */
    private fun runQueuedWork() {
        // getTestDriver returns null unless the test WorkManager was initialised, as the first
        // test does before calling this, so the !! fails at once otherwise.
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
            .forEach { driver.setAllConstraintsMet(it.id) }
    }

    /**
     * Reads this device's record out of the server's stored "devices/club" object, keyed by the
     * installation id taken from filesDir.
     */
    private fun device(): JsonObject? =
        server.data("tags", "devices/club")?.asJsonObject?.getAsJsonObject(Installation.id(app.filesDir))

    /**
     * Tag names in server order, or null while the device or its tags array is absent, so a
     * polling check keeps waiting.
     */
    private fun serverTags() = device()?.getAsJsonArray("tags")?.map { it.asJsonObject["name"].asString }

    @Test
    fun registersTheDeviceAndKeepsItsTagsInStep() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ICNetwork.init(app.cacheDir)
        // Starts with one associated id and one fixture tag, so the first registration has both to
        // send; fixture 9004 of type RUGBY_OPTA is expected on the server as "ru-opta-9004".
        ICNotificationTagsCore.init(
            NotificationTagsConfig(app, false, server.url("tags"), "club", NotificationTagsCredentials("key", "realm")) { "Bearer token" },
            associatedIds = listOf(oneSignalAssociatedId("os-1")),
            tags = listOf(createFixtureTag("9004", SportTagType.RUGBY_OPTA))
        )
        runQueuedWork()
        // Registration runs in background work, so this polls until the server holds exactly that
        // one tag.
        assertTrue(AppTestEnv.await { serverTags() == listOf("ru-opta-9004") })
        assertEquals("os-1", device()!!.getAsJsonArray("associatedIds")[0].asJsonObject["id"].asString)

        // The full sync filled the Room cache with the server's tags.
        val mediator = ICNotificationTagsCore.getTagsMediator()
        // The tags flow can emit an empty list before the sync fills the cache, so this takes the
        // first non-empty emission, bounded at 5 seconds.
        val cached = withTimeout(5_000) { mediator.tags.first { it.isNotEmpty() } }
        assertEquals(listOf("ru-opta-9004"), cached.map { it.name })

        mediator.upsertTags(listOf(createTeamTag("101", SportTagType.RUGBY_OPTA)))
        // Read without waiting, so the upsert has reached the server by the time upsertTags
        // returns; team 101 is named "ru-subscribed-opta-101" and follows the fixture tag.
        assertEquals(listOf("ru-opta-9004", "ru-subscribed-opta-101"), serverTags())
        val fixtures = listOf(FixtureInfo("9004", "102", "103"), FixtureInfo("9005", "101", "201"), FixtureInfo("9006", "102", "103"))
        // 9004 is enabled by its own fixture tag and 9005 by subscribed team 101 taking part,
        // while 9006 (teams 102 and 103) matches neither.
        assertEquals(mapOf("9004" to true, "9005" to true, "9006" to false), mediator.enabledFixtureTags(fixtures).first())

        mediator.deleteFixtureTags(listOf("9004"), SportTagType.RUGBY_OPTA)
        // The deletion shows both on the server and, on the next line, in the cache.
        assertEquals(listOf("ru-subscribed-opta-101"), serverTags())
        assertEquals(listOf("ru-subscribed-opta-101"), mediator.tags.first().map { it.name })

        // A new session after 30 minutes away is counted and sent when the app goes to the background.
        val prefs = app.getSharedPreferences("ICNotificationTagsCorePreferencesclub", Context.MODE_PRIVATE)
        // A last session 40 minutes back is past the 30-minute gap; commit writes at once so the
        // helper reads the new value.
        prefs.edit().putString("NOTIFICATION_TAGS_LAST_SESSION",
            ZonedDateTime.now().minusMinutes(40).format(DateTimeFormatter.ISO_ZONED_DATE_TIME)).commit()
        val sessions = ICNotificationTagsCore.getSessionHelper()
        sessions.onForeground()
        sessions.onForeground()
        // Two foregrounds moments apart count as one session.
        assertEquals(1, sessions.sessionCount)
        sessions.onBackground()
        // onBackground queues the send, and releasing the work delivers sessionCount 1 to the
        // server.
        runQueuedWork()
        assertTrue(AppTestEnv.await { device()?.get("sessionCount")?.asInt == 1 })
    }

    @Test
    fun anExistingDeviceIsUpdatedAndTagsCannotBeRemovedBeforeItExists() = runBlocking {
        ICNetwork.init(app.cacheDir)
        val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // A Retrofit TagsService built by hand on the shared client with Gson, so the repository
        // runs without the library's init.
        val service = Retrofit.Builder().baseUrl(server.url("tags")).client(ICNetwork.defaultClient)
            .addConverterFactory(GsonConverterFactory.create()).build().create(TagsService::class.java)
        // App id "club-2" and device id "device-9" put its server record under "devices/club-2",
        // apart from the first test's data.
        val repository = DeviceTagsRepository(prefs, service, TagsDatabase.create(app, "tags-test").tagsDao(), "club-2", "device-9")

        val error = runCatching { repository.deleteTags(listOf("a")) }.exceptionOrNull()
        assertTrue(error is DeviceNotExistsException)

        // The server already knows the device: the create answers 409 and the device is updated.
        server.save("tags", "devices/club-2", JsonParser.parseString("""{"device-9":{"deviceId":"device-9","tags":[]}}"""))
        // After the upsert the stored record has the new appVersion and the tag
        // "ru-subscribed-opta-5".
        repository.upsertDevice(appVersion = "2.0", tags = listOf(createTeamTag("5", SportTagType.RUGBY_OPTA)))
        val device = server.data("tags", "devices/club-2")!!.asJsonObject.getAsJsonObject("device-9")
        assertEquals("2.0", device["appVersion"].asString)
        assertEquals("ru-subscribed-opta-5", device.getAsJsonArray("tags")[0].asJsonObject["name"].asString)
    }
}
