/*
 * Tests MainStreamActivity's presenter paths through CoverageActivity, a subclass that records
 * coverage results and answers the country from a field. The tests cover the location prompt,
 * coverage inside and outside the allowed countries, launching live video and live audio, the
 * sign-in gate for paid videos, and the player SDK screen. setUp starts the video environment
 * fresh and tearDown stops it, and the SDK test restarts it with the SDK and signs in. Each test
 * pauses livePresenter before it ends.
 */
package com.cysanix.video.stream

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.cysanix.auth.ui.dialog.ICAuthLoginDialogFragment
import com.cysanix.video.VideoTestEnv
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.models.StreamVideo
import com.cysanix.video.stream.ui.main.view.MainStreamActivity
import com.cysanix.video.stream.ui.service.StreamAudioService
import com.cysanix.video.stream.ui.video.StreamSdkPlayerActivity
import com.cysanix.video.stream.ui.video.StreamVideoActivity
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A host screen. Where the device is comes from [country]; without the location permission the device answers
 * as ICLocationManager does, with LocationPermissionRequiredException.
 */
class CoverageActivity : MainStreamActivity() {
    /**
     * Set to null to make getCountryCode fail with LocationErrorException.
     */
    var country: String? = "GB"
    /**
     * Each coverage result as a (video, audio) pair, in arrival order.
     */
    val coverage = mutableListOf<Pair<Boolean, Boolean>>()
    override fun onCheckLiveCoverageSuccess(video: Boolean, audio: Boolean) { coverage += video to audio }
    override fun onCheckAudioStatusSuccess(playing: Boolean) {}
    override fun onSubscriptionRequired() {}
    override fun onEntitlementRequired() {}
    override fun getCountryCode(): Single<String> = when {
        // Permission is checked first, so without it the country is never read.
        checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ->
            Single.error(MainStreamContract.LocationPermissionRequiredException())
        country == null -> Single.error(MainStreamContract.LocationErrorException())
        else -> Single.just(country)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainStreamActivityTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = VideoTestEnv.start(app)

    @After
    fun tearDown() = VideoTestEnv.stop()

    /**
     * Takes the latest dialog as an AlertDialog, then idles the main looper so its views exist
     * before they are read.
     */
    private fun dialog() = (ShadowDialog.getLatestDialog() as AlertDialog).also { shadowOf(Looper.getMainLooper()).idle() }
    /**
     * A missing title text gives the string "null" through toString on a nullable.
     */
    private fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString()

    private fun start(permission: Boolean = true): CoverageActivity {
        // Granted before the activity is built, so the coverage check made during setup sees it.
        if (permission) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        return Robolectric.buildActivity(CoverageActivity::class.java).setup().get()
    }

    @Test
    fun coverageCheckAsksForTheLocationThenShowsLiveCoverage() {
        val activity = start(permission = false)
        val prompt = dialog()
        // Without the permission the check shows the "Location needed" prompt and records no
        // coverage.
        assertEquals("Location needed", prompt.title())
        assertEquals(listOf<Pair<Boolean, Boolean>>(), activity.coverage)

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(MainStreamContract.LOCATION_REQUEST, request.requestCode)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Robolectric does not answer permission requests, so the test grants it and hands the
        // result to the activity itself; coverage for "GB" then comes in as video and audio both
        // true.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertEquals(listOf(true to true), activity.coverage)
        activity.livePresenter.pause()
    }

    @Test
    fun noCoverageOutsideItsCountriesAndAnErrorWhenTheLocationIsUnknown() {
        ShadowDialog.reset()
        // Only create, not setup, so no coverage check runs until country is "FR" and the
        // permission is granted; the check is then called directly.
        val activity = Robolectric.buildActivity(CoverageActivity::class.java).create().get().apply { country = "FR" }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        activity.livePresenter.checkLiveCoverage()
        assertEquals(listOf(false to false), activity.coverage)
        // Outside coverage gives (false, false) and shows no dialog.
        assertNull(ShadowDialog.getLatestDialog())

        activity.country = null
        activity.livePresenter.checkLiveCoverage()
        // With no country, the check shows the "Location unavailable" dialog instead of a result.
        assertEquals("Location unavailable", dialog().title())
        activity.livePresenter.pause()
    }

    @Test
    fun liveVideoOpensThePlayerWithTheLiveManifest() {
        val activity = start()
        activity.livePresenter.onPlayLiveVideo()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(StreamVideoActivity::class.java.name, intent.component?.className)
        assertEquals("0_live_video", intent.getStringExtra(StreamVideoActivity.EXTRA_STREAM_ID))
        assertEquals(true, intent.getBooleanExtra(StreamVideoActivity.EXTRA_LIVE_VIDEO, false))
        // The manifest url carries the "1234" given to ICStreamVideo.init in start and the live
        // entry id.
        assertEquals("https://open.http.mp.streamamg.com/p/1234/sp/123400/playManifest/entryId/0_live_video/format/applehttp/protocol/https/a.m3u8",
            intent.getStringExtra(StreamVideoActivity.EXTRA_STREAM_URL))
        activity.livePresenter.pause()
    }

    @Test
    fun liveAudioBindsTheAudioService() {
        val activity = start()
        activity.onAudioClickListener(false)

        val bound = shadowOf(app).boundServiceConnections
        // Exactly one service connection is bound for live audio.
        assertEquals(1, bound.size)
        activity.livePresenter.pause()
    }

    @Test
    fun aPaidVideoNeedsASignedInFanAndFreeOnesPlayAtOnce() {
        val activity = start()
        val paid = StreamVideo("v2", "0_match2", "Round 2 full match", null, null, "", "0_match2", "2026-11-09T15:00:00.000Z", false)
        activity.livePresenter.onPlayVideo(paid)
        shadowOf(Looper.getMainLooper()).idle()
        // No fan is signed in, so the paid video (last argument false) brings up the login dialog
        // and starts no activity.
        assertEquals(true, activity.supportFragmentManager.fragments.any { it is ICAuthLoginDialogFragment })
        assertNull(shadowOf(activity).nextStartedActivity)

        val free = StreamVideo("v1", "0_match1", "Round 1 highlights", null, null, "", "0_match1", "2026-11-02T15:00:00.000Z", true)
        activity.livePresenter.onPlayVideo(free)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(StreamVideoActivity::class.java.name, intent.component?.className)
        // The free video (last argument true) opens the player at once, marked as free.
        assertEquals(true, intent.getBooleanExtra(StreamVideoActivity.EXTRA_IS_VIDEO_FREE, false))
        activity.livePresenter.pause()
    }

    @Test
    fun withThePlayerSdkAVideoOpensThePlayerSdkScreen() {
        // Restarts the environment with the SDK after setUp's start, which replaces the server,
        // and then signs in.
        VideoTestEnv.start(app, withSdk = true)
        VideoTestEnv.login()
        val activity = start()
        val paid = StreamVideo("v2", "0_match2", "Round 2 full match", null, null, "", "0_match2", "2026-11-09T15:00:00.000Z", false)
        activity.livePresenter.onPlayVideo(paid)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(StreamSdkPlayerActivity::class.java.name, intent.component?.className)
        assertEquals("0_match2", intent.getStringExtra(StreamSdkPlayerActivity.ENTRY_ID))
        // With the SDK started and a fan signed in, the paid video opens the SDK player with its
        // entry id and the session "cust-101".
        assertEquals("cust-101", intent.getStringExtra(StreamSdkPlayerActivity.IZ_SESSION))
        activity.livePresenter.pause()
    }
}
