/*
 * Robolectric tests for StreamVideoActivity, which receives the stream id, stream URL, DRM URL and
 * the free and live flags as intent extras. launch copies Pair extras into the intent and runs the
 * activity to resumed. playing reads the URI of the player's current media item, so a playing
 * stream shows up as its URL followed by a "ks" session query. The tests cover a paid HLS video
 * for a signed-in fan, a lapsed subscription, a DRM DASH live stream for a blacklisted customer, a
 * free video without sign-in, and a paid video passed as free.
 */
package com.cysanix.video.stream

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.cysanix.video.VideoTestEnv
import com.cysanix.video.stream.R
import com.cysanix.video.stream.ui.video.StreamVideoActivity
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamVideoActivityTest {

    @Before
    fun setUp() = VideoTestEnv.start(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = VideoTestEnv.stop()

    private fun launch(vararg extras: Pair<String, Any>): StreamVideoActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), StreamVideoActivity::class.java)
        // Only Boolean and String values are supported: a Boolean uses the Boolean putExtra, and
        // any other type reaches the String cast, which throws ClassCastException for a
        // non-String. For example, EXTRA_IS_VIDEO_FREE to false takes the Boolean branch.
        extras.forEach { (k, v) -> if (v is Boolean) intent.putExtra(k, v) else intent.putExtra(k, v as String) }
        return Robolectric.buildActivity(StreamVideoActivity::class.java, intent).setup().get()
    }

    private fun playing(activity: StreamVideoActivity) =
        activity.findViewById<PlayerView>(R.id.video_player).player?.currentMediaItem?.playbackProperties?.uri.toString()

    @Test
    fun paidVideoPlaysHlsWithTheSessionOfTheSignedInFan() {
        VideoTestEnv.login()
        val url = VideoTestEnv.server.url("media") + "0_match2/a.m3u8"

        val activity = launch(StreamVideoActivity.EXTRA_STREAM_ID to "0_match2", StreamVideoActivity.EXTRA_STREAM_URL to url,
            StreamVideoActivity.EXTRA_IS_VIDEO_FREE to false)

        // The URI is passed as the assertion message so a failure shows it. For example, a URL
        // ending in "0_match2/a.m3u8" must continue with "?ks=ks-".
        assertTrue(playing(activity), playing(activity).startsWith("$url?ks=ks-"))
        // For a fan who is not blacklisted, the blacklist overlay stays GONE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.vid__stream_blacklist_layout).visibility)
    }

    @Test
    fun aLapsedSubscriptionReturnsNoEntitlement() {
        VideoTestEnv.login("lapsed@club.example", "old-pass")

        // No stream URL is passed because the activity finishes with a result code before any
        // playback starts.
        val activity = launch(StreamVideoActivity.EXTRA_STREAM_ID to "0_match2", StreamVideoActivity.EXTRA_IS_VIDEO_FREE to false)

        assertEquals(StreamVideoActivity.RESULT_CODE_NO_ENTITLEMENTS, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun drmLiveStreamPlaysDashAndHidesTheVideoFromABlacklistedCustomer() {
        VideoTestEnv.login("blocked@club.example", "blocked-pass")
        val url = VideoTestEnv.server.url("media") + "0_live_drm/a.mpd"

        // An .mpd URL, a DRM license URL and the live flag make this the DASH and DRM path, in
        // contrast to the HLS tests.
        val activity = launch(StreamVideoActivity.EXTRA_STREAM_ID to "0_live_drm", StreamVideoActivity.EXTRA_STREAM_URL to url,
            StreamVideoActivity.EXTRA_DRM_URL to "https://drm.videofeeds.example/widevine?partner=1",
            StreamVideoActivity.EXTRA_LIVE_VIDEO to true)

        assertTrue(playing(activity), playing(activity).startsWith("$url?ks=ks-"))
        // Playback still starts with a session, and both the blacklist overlay and the username
        // view are visible over it.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.vid__stream_blacklist_layout).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.vid__stream_username).visibility)
    }

    @Test
    fun aFreeVideoPlaysWithoutSigningIn() {
        val url = VideoTestEnv.server.url("media") + "0_match1/a.m3u8"

        val activity = launch(StreamVideoActivity.EXTRA_STREAM_ID to "0_match1", StreamVideoActivity.EXTRA_STREAM_URL to url,
            StreamVideoActivity.EXTRA_IS_VIDEO_FREE to true)

        // A free video gets a "ks" session on its URL even though nobody has signed in.
        assertTrue(playing(activity), playing(activity).startsWith("$url?ks=ks-"))
    }

    @Test
    fun aPaidVideoPassedAsFreeIsRefusedAsAnInvalidSubscription() {
        // "0_match2" is the paid entry from the first test; here it is flagged free and nobody is
        // signed in, and the activity refuses it with RESULT_CODE_INVALID_SUBSCRIPTION.
        val activity = launch(StreamVideoActivity.EXTRA_STREAM_ID to "0_match2", StreamVideoActivity.EXTRA_IS_VIDEO_FREE to true)

        assertEquals(StreamVideoActivity.RESULT_CODE_INVALID_SUBSCRIPTION, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
