/*
 * Runs the analytics SDK against the shared server and checks what reaches its events collector
 * for client id club-analytics. Each test first initialises networking and ICAnalytics through
 * init, so ICAnalytics is set up before its use cases or data source are touched. The first test
 * sends events through the public use cases and reads them back from the server's stored events
 * array. The second re-initialises with empty credentials and expects a 401 with nothing stored.
 */
package com.cysanix.analytics.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.analytics.core.domain.models.DeepLinkAnalyticsEvent
import com.cysanix.analytics.core.domain.models.EventPayload
import com.cysanix.analytics.core.domain.models.EventType
import com.cysanix.analytics.core.domain.models.PCBAnalyticsEvent
import com.cysanix.analytics.core.domain.models.PushAnalyticsEvent
import com.cysanix.network2.core.ICNetwork
import com.cysanix.network2.core.utils.defaultKtConverterFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.server.SharedStandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ICAnalyticsTest {

    /**
     * Shared across the test process, so its stored events can already hold entries from other
     * tests.
     */
    private val server = SharedStandInServer.server

    private fun init(credentials: AnalyticsCredentials) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ICNetwork.init(app.cacheDir, converterFactory = defaultKtConverterFactory)
        ICAnalytics.init(
            clientId = "club-analytics", deviceId = "device-1", appVersion = "1.2.3",
            coroutineDispatchers = CoroutineDispatchers(), isStage = false,
            baseUrl = server.url("analytics"), credentials = credentials,
            authTokenHandler = { "token-1" }
        )
    }

    @Before
    fun setUp() = init(AnalyticsCredentials("key", "realm"))

    @Test
    fun sendsPushDeepLinkPromoAndPollEventsToTheCollector() = runBlocking {
        // One call carries three event kinds, and the collector is expected to store them in list
        // order, followed by the batch event below.
        ICAnalytics.sendAnalyticsEventsUseCase(
            listOf(
                PushAnalyticsEvent("push-1"),
                DeepLinkAnalyticsEvent("push-1", "app://news/42"),
                PCBAnalyticsEvent("block-7", listOf("summer"), "article", "r1", "Ruleset", "home1")
            )
        )
        ICAnalytics.sendBatchEventsUseCase(
            listOf(EventPayload(EventType.SUBMISSION, SOURCE_SYSTEM_ANALYTICS_POLLS, "poll-3", null))
        )

        // Only the last four entries belong to this test: if six events were already stored, the
        // array holds ten and takeLast(4) keeps only these.
        val events = server.data("analytics", "events/club-analytics")!!.asJsonArray.map { it.asJsonObject }.takeLast(4)
        assertEquals(listOf("OPEN", "DEEP_LINK_CLICK", "REQUEST", "SUBMISSION"), events.map { it["eventType"].asString })
        assertEquals(listOf("PUSH", "PUSH", "PROMOBLOCKS", "POLLS"), events.map { it["sourceSystem"].asString })
        assertEquals("app://news/42", events[1]["metadata"].asJsonObject["deepLink"].asString)
        // home1 is the last constructor argument of the promo event sent above.
        assertEquals("home1", events[2]["metadata"].asJsonObject["placementId"].asString)
        assertTrue(events.all { it["deviceId"].asString == "device-1" && it["appVersion"].asString == "1.2.3" })
    }

    @Test
    fun aCollectorRefusingTheCredentialsFailsTheSend() {
        // The use cases keep the first data source, so the new one is called directly.
        val before = server.data("analytics", "events/club-analytics")?.asJsonArray?.size() ?: 0
        init(AnalyticsCredentials("", ""))
        val error = runCatching {
            runBlocking { ICAnalytics.analyticsDataSource.sendAnalyticsEvents(authToken = null, events = listOf(PushAnalyticsEvent("push-2"))) }
        }.exceptionOrNull()
        assertTrue(error is HttpException && error.code() == 401)
        assertEquals(before, server.data("analytics", "events/club-analytics")?.asJsonArray?.size() ?: 0)
    }
}
