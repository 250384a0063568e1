/*
 * Tests ImaPresenterActivity playing a VAST tag from the test server: what request it sends, with
 * the extra params from BlazeSDK.imaHandler merged into the query, and that it finishes both after
 * all ads complete and after an empty VAST response. setUp sets the application and the handler
 * directly instead of calling init, and tearDown clears the handler.
 */
package com.ixsafen.blazesdk

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.ads.ima.BlazeImaHandler
import com.ixsafen.blazesdk.features.ads.ima.exo_player.ImaPresenterActivity
import org.fensatro.app.AppTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazeImaAdTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = BlazeTestServer.start()
        BlazeSDK.application = ApplicationProvider.getApplicationContext()
        BlazeSDK.imaHandler = object : BlazeImaHandler {
            override fun provideCustomImaSdkSettings(): ImaSdkSettings? = null
            // These params are expected in the ad request's query alongside the tag's own
            // parameters.
            override fun provideAdExtraParams() = mapOf("placement" to "moments")
        }
    }

    @After
    fun tearDown() {
        BlazeSDK.imaHandler = null
        server.stop()
    }

    /**
     * Wraps the tag in external content marked as already shown and builds the activity through
     * Robolectric's setup(), which takes it through create, start and resume.
     */
    private fun present(tag: String): ImaPresenterActivity {
        val content = BlazeExternalContentToShow(didShow = true, shouldShow = false, content = ImaInfo(ImaModel(tag)))
        val args = ImaPresenterActivityArgs(content, WidgetType.ROW, "moment-1", "highlights", null, null, "session-1", true)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ImaPresenterActivity::class.java)
            .putExtra("ima_presenter_activity_args", args)
        return Robolectric.buildActivity(ImaPresenterActivity::class.java, intent).setup().get()
    }

    @Test
    fun anAdPageOpensThePresenterWhichRequestsTheTagWithTheAppsParamsAndClosesWhenTheAdsEnd() {
        val activity = present(server.url("blaze-ads") + "vast/preroll?sz=720x1280")
        // The player starts at zero volume.
        assertEquals(0f, activity.viewModel.player!!.volume)
        // AppTestEnv.await waits for the condition and gives whether it came true; the presenter
        // finishing is the sign that the ads ended.
        assertTrue(AppTestEnv.await { activity.isFinishing })
        assertEquals(com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.ALL_ADS_COMPLETED, activity.viewModel.adEvents.value?.type)
        // single() requires exactly one request to have reached the ads server.
        val request = server.data("blaze-ads", "requests")!!.asJsonArray.single().asJsonObject
        assertEquals("vast/preroll", request["path"].asString)
        // sz comes from the tag URL and placement from provideAdExtraParams, so both sources end
        // up in one query.
        assertEquals("720x1280", request["query"].asJsonObject["sz"].asString)
        assertEquals("moments", request["query"].asJsonObject["placement"].asString)
    }

    @Test
    fun aVastWithNoAdIsAnAdErrorThatClosesThePresenter() {
        val activity = present(server.url("blaze-ads") + "vast/no-ad")
        assertTrue(AppTestEnv.await { activity.isFinishing })
        assertEquals(com.google.ads.interactivemedia.v3.api.AdError.AdErrorCode.VAST_EMPTY_RESPONSE, activity.viewModel.adErrors.value?.error?.errorCode)
        // The error path leaves adEvents without any value.
        assertEquals(null, activity.viewModel.adEvents.value)
    }
}
